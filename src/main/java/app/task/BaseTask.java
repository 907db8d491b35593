/*
 * Base for named tasks: subclasses put their work in execute, and run, which is final, calls it
 * and logs any Throwable with the task name and description instead of letting it escape the
 * thread.
 */
package app.task;

import app.config.Logger;
import app.util.StringUtils;

import app.strings.StringDecoder;

/**
 * 基础任务抽象类，提供统一的异常兜底处理
 */
public abstract class BaseTask implements Runnable {

    /**
     * 任务名称
     */
    public String name;

    /**
     * 任务描述
     */
    public String desc;

    public boolean immediate;

    /**
     * 构造方法
     * @param name 任务名称
     * @param desc 任务描述
     */
    public BaseTask(String name, String desc) {
        this(name, desc, false);
    }

    /**
     * 构造方法
     * @param name 任务名称
     * @param desc 任务描述
     */
    public BaseTask(String name, String desc, boolean immediate) {
        // A null name or desc is passed through StringUtils.nullToEmpty before being stored for
        // logging.
        this.name = StringUtils.nullToEmpty(name);
        this.desc = StringUtils.nullToEmpty(desc);
        this.immediate = immediate;
    }

    /**
     * 执行任务逻辑
     */
    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            Logger.errorThrowable(name, String.format(StringDecoder.decode(new byte[]{}, 114), desc), e);
        }
    }
}
