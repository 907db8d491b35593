/*
 * Shows a centered, full-width consent prompt, records the user's accept or decline through
 * PermissionHelper, tells its listener, and finishes. onCreate builds the screen from AppConfig:
 * info lines driven by tags, an age-level badge, and a text whose clickable ranges open
 * UpdateConfig dialogs for the companyIndex taken from the intent. The close, negative and
 * positive buttons carry integer view tags 1, 3 and 2, and the shared onClick dispatches on those
 * tags. The code from getAgreementFlag decides whether declining ends the prompt at once or first
 * opens a confirmation dialog. While that dialog is showing, the root view is hidden, and it is
 * shown again if the user returns to the prompt.
 */
package com.ralmevio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.yh.app.mig.R;

import core.ui.base.AdManager;

import app.sdk.init.TelemetryReporter;
import app.config.remote.AppConfig;
import app.net.upload.UpdateConfig;
import app.config.Logger;
import app.config.AppUtils;
import app.permission.PermissionHelper;
import app.permission.dialog.SizedDialog;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AgreementPromptActivity extends AdManager implements View.OnClickListener {


    /**
     * Decoded once per instance when the activity object is constructed.
     */
    private final String TAG = StringDecoder.decode(new byte[]{
           }, 62);

    /**
     * Reassigned on each showCancelDialog call, so the dialog's own listeners always cancel the
     * instance that is currently showing.
     */
    private android.app.Dialog cancelDialog;
    /**
     * Made invisible while cancelDialog is shown and visible again when the user returns from it.
     */
    private View rootView = null;
    private ImageView ageAppropriateTips;
    /**
     * Age level from AppConfig. It selects the badge drawable and is later passed to resolveLink
     * when the badge is tapped.
     */
    public int flag = 0 ;
    /**
     * Read from the intent extra, defaulting to 0 when the extra is absent, and passed to every
     * UpdateConfig dialog opened from the text links.
     */
    public int companyIndex = 0 ;
    private Button closeBtn;
    private Button negativeBtn;
    private Button positiveBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // When the app targets API 28 or higher and the device runs API 26 or 27, the requested
        // orientation is not set and only a log line is written. In every other case the
        // orientation comes from AppConfig.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 30));
        } else {
            setRequestedOrientation(AppConfig.getInstance().getOrientation());
        }

        AppConfig.getInstance().applyWindowFlags(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.t7w);
        rootView = findViewById(R.id.bkv);


        // Full width, height wrapped to content, and centered, so the activity displays like a
        // dialog over what is beneath it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        TextView tv_intimate = findViewById(R.id.h7i);
        TextView tv_recommended = findViewById(R.id.ngi);
        TextView tv_id = findViewById(R.id.mmd);
        // All three info lines start hidden, and only matching tags reveal them.
        tv_intimate.setVisibility(View.GONE);
        tv_recommended.setVisibility(View.GONE);
        tv_id.setVisibility(View.GONE);

        String[] tags = AppConfig.getInstance().getTags();
        // Each tag is tested against three decoded substrings, so one tag can reveal several
        // lines, and a repeated match just sets the same text again. A null or empty tag list
        // shows only the recommended line.
        if(tags !=null && tags.length > 0){
            for(int i = 0 ; i < AppConfig.getInstance().getTags().length ; i ++) {
                String tag = AppConfig.getInstance().getTags()[i];
                if(tag.contains(StringDecoder.decode(new byte[]{}, 91))) {
                    tv_recommended.setVisibility(View.VISIBLE);
                    tv_recommended.setText(this.getResources().getString(R.string.r0b) + this.getResources().getString(R.string.ny3));
                }
                if(tag.contains(StringDecoder2.decode(new byte[]{}, 121))) {
                    tv_intimate.setVisibility(View.VISIBLE);
                    tv_intimate.setText(this.getResources().getString(R.string.kj4)+this.getResources().getString(R.string.gz9));
                }
                if(tag.contains(StringDecoder2.decode(new byte[]{}, 147))) {
                    tv_id.setVisibility(View.VISIBLE);
                    tv_id.setText(this.getResources().getString(R.string.ls2)+this.getResources().getString(R.string.tqb));
                }
            }
        }else {
            tv_recommended.setVisibility(View.VISIBLE);
            tv_recommended.setText(this.getResources().getString(R.string.r0b) + this.getResources().getString(R.string.ny3));
        }

        companyIndex = getIntent().getIntExtra(StringDecoder2.decode(new byte[]{}, 217), 0);

        TextView textView = (TextView) this.findViewById(R.id.fhw);
        // Needed so the ClickableSpans set below receive taps; without it the links render but do
        // nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Variant 0 selects the main screen's text and offsets; variant 1 is used by the
        // confirmation dialog.
        textView.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = (Button) this.findViewById(R.id.dfe);
        // onClick dispatches on these tags: 1 is close, 3 is negative, 2 is positive. The badge
        // has no tag, so it reaches the id check instead.
        closeBtn.setTag(1);
        negativeBtn = (Button) this.findViewById(R.id.gp2);
        negativeBtn.setTag(3);
        positiveBtn = (Button) this.findViewById(R.id.l3);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.c7i);

        Logger.debugMessage(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 131) + AppConfig.getInstance().getAgeLevel());
        flag = AppConfig.getInstance().getAgeLevel();
        // Levels 1, 2 and 3 each pick one drawable. Any other value, including 0, hides the badge.
        switch (flag){
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.p_4));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.sk0));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.fji));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        int tag = getAgreementFlag();
        // The negative button appears only for codes 4, 5 and 6. Because getAgreementFlag maps -1
        // to 6, it is also visible when no code was loaded.
        if (tag == 4 || tag == 5 || tag == 6) {
            negativeBtn.setVisibility(View.VISIBLE);
        }else {
            negativeBtn.setVisibility(View.GONE);
        }
        AppUtils.hideSystemUi(this);
        TelemetryReporter.reportKey(StringDecoder.decode(new byte[]{}, 197));
    }

    /**
     * Decline path: marks the request denied, notifies the listener if one is set, then finishes.
     */
    private void closeDialog() {
        PermissionHelper.getInstance(this).markDenied();
        if (PermissionHelper.getInstance(this).listener != null) {
            PermissionHelper.getInstance(this).listener.onDenied();
        }
        finish();
    }

    /**
     * Builds the confirmation dialog with the variant 1 spannable text as its message. A null
     * listener leaves that control without a click handler.
     */
    private Dialog createMyDialog(Context context, String title, String positiveText, String negativeText, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener, View.OnClickListener closeViewClickListener) {
        Dialog loadingDialog = new SizedDialog(context, 330.0F, -2.0F, R.layout.q71, R.style.zct);
        loadingDialog.setContentView(R.layout.q71);
        TextView title_tv = (TextView) loadingDialog.findViewById(R.id.i36);
        Button positive_btn = (Button) loadingDialog.findViewById(R.id.frc);
        Button negative_btn = (Button) loadingDialog.findViewById(R.id.ot6);
        ImageView close_iv = (AppCompatImageView) loadingDialog.findViewById(R.id.cms);
        title_tv.setMovementMethod(LinkMovementMethod.getInstance());
        title_tv.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        positive_btn.setText(positiveText);
        negative_btn.setText(negativeText);
        if (positiveClickListener != null) {
            positive_btn.setOnClickListener(positiveClickListener);
        }
        if (negativeClickListener != null) {
            negative_btn.setOnClickListener(negativeClickListener);
        }
        if (closeViewClickListener != null) {
            close_iv.setOnClickListener(closeViewClickListener);
        }

        return loadingDialog;
    }

    /**
     * Chooses one of two string resources per variant, depending on whether AppConfig's subtitle
     * is empty, then colours fixed character ranges and makes them clickable. Variant 0 uses
     * [7,13), [14,20) and [21,29); variant 1 uses [2,6), [7,11) and [12,18). The offsets are tied
     * to the text of those resources, so editing a string means updating its offsets. An end past
     * the string's length makes setSpan throw IndexOutOfBoundsException.
     */
    private SpannableStringBuilder createSpannableString(int variant) {

        String updateString = AppConfig.getInstance().getSubtitle();
        String subStr1 = TextUtils.isEmpty(updateString) ?
                getResources().getString(R.string.p1v) :
                getResources().getString(R.string.m4g) ;
        int index1 = 7;
        int length1 = 6;
        int index2 = 14;
        int length2 = 6;
        int index3 = 21;
        int length3 = 8;
        if (variant == 1) {
            subStr1 = TextUtils.isEmpty(updateString) ?
                    getResources().getString(R.string.wte) :
                    getResources().getString(R.string.hr8) ;
            index1 = 2;
            length1 = 4;
            index2 = 7;
            length2 = 4;
            index3 = 12;
            length3 = 6;
        }

        SpannableStringBuilder style = new SpannableStringBuilder();

        style.append(subStr1);
        // With an empty subtitle only the first two ranges are coloured, and the third range is
        // not used at all.
        if (TextUtils.isEmpty(updateString)) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 133))), index1, index1 + length1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 194))), index2, index2 + length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            style.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 128))), index1, index1 + length1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 120))), index2, index2 + length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.decode(new byte[]{}, 0))), index3, index3 + length3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The first range reports a telemetry key, then opens UpdateConfig's download dialog for
        // companyIndex.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TelemetryReporter.reportKey(StringDecoder2.decode(new byte[]{}, 63));
                UpdateConfig.obtain().showDownloadDialog(AgreementPromptActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 164)));
                ds.setUnderlineText(false);
            }
        }, index1, index1 + length1, 0);


        // The second range opens the primary dialog, then reports its key.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                    UpdateConfig.obtain().showPrimaryDialog(AgreementPromptActivity.this, companyIndex);
                    TelemetryReporter.reportKey(StringDecoder2.decode(new byte[]{}, 114));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 194)));
                ds.setUnderlineText(false);
            }
        }, index2, index2 + length2, 0);

        // The third link exists only when a subtitle is set, matching the third colour span above.
        if (!TextUtils.isEmpty(updateString)) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    UpdateConfig.obtain().showUpdateDialog(AgreementPromptActivity.this, companyIndex);
                    TelemetryReporter.reportKey(StringDecoder.decode(new byte[]{}, 88));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 196)));
                    ds.setUnderlineText(false);
                }
            }, index3, index3 + length3, 0);
        }


        return style;
    }

    /**
     * Tag 1 (close) opens the confirmation dialog for codes 2, 3, 5 and 6 and otherwise declines
     * at once. Tag 3 (negative) does so only for 5 and 6. Tag 2 grants. Other tags are ignored.
     * For example, with no loaded code the value is -1, mapped to 6, so both close and negative
     * open the confirmation dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            // The unboxing cast relies on every tagged view having an Integer tag, which the
            // setTag calls in onCreate provide.
            int tag = (int) view.getTag();
            switch (tag) {
                case 1:
                    TelemetryReporter.reportKey(StringDecoder.decode(new byte[]{}, 120));
                    final int agreementFlag = getAgreementFlag();
                    if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 3:
                    TelemetryReporter.reportKey(StringDecoder.decode(new byte[]{}, 155));
                    final int agreementFlag2 = getAgreementFlag();
                    if (agreementFlag2 == 5 || agreementFlag2 == 6) {
                        showCancelDialog(agreementFlag2);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    TelemetryReporter.reportKey(StringDecoder2.decode(new byte[]{}, 13));
                    PermissionHelper.getInstance(this).markGranted();
                    if (PermissionHelper.getInstance(this).listener != null) {
                        PermissionHelper.getInstance(this).listener.onGranted();
                    }
                    finish();
                    break;

            }
        } else {
            // The badge resolves a link for the current age level and opens it in a dialog; an
            // empty result does nothing.
            if (view.getId() == R.id.c7i){
                String url = AppConfig.getInstance().resolveLink(AgreementPromptActivity.this ,flag);
                if (!TextUtils.isEmpty(url)) {
                    AppConfig.getInstance().showDialog(AgreementPromptActivity.this , url);
                }
            }
        }
    }

    /**
     * The positive action grants exactly as tag 2 does. The negative action declines and finishes
     * for codes 3 and 6; for any other code it only dismisses the dialog and restores the prompt.
     * The close icon always dismisses and restores.
     */
    private void showCancelDialog(int tag) {
        TelemetryReporter.reportKey(StringDecoder2.decode(new byte[]{}, 115));
        cancelDialog = createMyDialog(this, "", getString(R.string.q9), getString(R.string.l54), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelemetryReporter.reportKey(StringDecoder2.decode(new byte[]{}, 2));
                cancelDialog.cancel();
                PermissionHelper.getInstance(AgreementPromptActivity.this).markGranted();
                if (PermissionHelper.getInstance(AgreementPromptActivity.this).listener != null) {
                    PermissionHelper.getInstance(AgreementPromptActivity.this).listener.onGranted();
                }
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelemetryReporter.reportKey(StringDecoder2.decode(new byte[]{}, 100));
                if (tag == 3 || tag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelemetryReporter.reportKey(StringDecoder.decode(new byte[]{}, 104));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        // With back and outside touches disabled, the user must pick one of the dialog's three
        // controls.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hidden after show so only the confirmation dialog is visible; both restore paths set it
        // visible again.
        rootView.setVisibility(View.INVISIBLE);
    }

    private int getAgreementFlag() {
        // Read fresh on every call, so a code loaded after onCreate affects the later click
        // decisions.
        int flag = UpdateConfig.obtain().getLoadedCode();
        // -1 means no code was loaded; fall back to 6
        if (flag == -1) {
            flag = 6;
        }

        return flag;
    }


    /**
     * Returns false without calling super, skipping Activity's default handling, which can finish
     * an activity on a touch outside its window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it cannot close the prompt; all other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
