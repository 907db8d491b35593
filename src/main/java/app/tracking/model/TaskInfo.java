package app.tracking.model;

/** One pay-gift task as UpdateManager reports it for an order. */
public class TaskInfo {

    public String title;
    public String note;
    public boolean enabled;
    public String category;
    public int priority;

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getCategory() {
        return category;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "TaskInfo{title=" + title + ", note=" + note + ", enabled=" + enabled + ", category=" + category
                + ", priority=" + priority + "}";
    }
}
