package com.privevex;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.game.mig.R;

import app.idcard.IdCardValidator;
import app.idcard.StatsUploader;
import app.idcard.ToastActivity;
import app.sdk.init.SdkBridge;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class RegisterActivity extends ToastActivity {
    public EditText account;
    public EditText confirmPassword;
    public CheckBox agreeCheckBox;

    public ImageView closeButton;
    public EditText idNumber;
    public TextView agreementText;
    public EditText password;
    public EditText verifyCode;
    public ImageView realNameButton;
    public String logTag = StringDecoder.decode(new byte[]{}, 219);

    public final void setupAgreementLinks() {
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText.getText().toString());
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SdkBridge.getDefault().refreshBanner();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED); // 设置文本颜色为红色
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SdkBridge.getDefault().reportPayment();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED); // 设置文本颜色为红色
            }
        };
        builder.setSpan(span1, 6, 10, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(span2, 11, 15, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        agreementText.setText(builder);
    }

    public final void bindListeners() {

        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(logTag, StringDecoder.decode(new byte[]{}, 110) + s.toString().trim());
                handler.removeCallbacks(showFirstTask);
                if (!s.toString().trim().contains(StringDecoder.decode(new byte[]{}, 33))) {
                    handler.postDelayed(showFirstTask, 3000);
                }
            }
        });

        confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(showSecondTask);
                if (!password.getText().toString().equals(s.toString())) {
                    handler.postDelayed(showSecondTask, 3000);
                }
            }
        });

        idNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(showMessageTask);
                message = IdCardValidator.validateIdNumber(s.toString().trim());
                if (!message.equals(StringDecoder2.decode(new byte[]{}, 27))) {
                    handler.postDelayed(showMessageTask, 3000);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle(StringDecoder.decode(new byte[]{}, 242))
                            .setMessage(StringDecoder.decode(new byte[]{}, 229)).setCancelable(false)
                            .setNeutralButton(StringDecoder2.decode(new byte[]{}, 113), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(StringDecoder.decode(new byte[]{}, 47), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
                } else finish();
            }
        });

        realNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                if (!agreeCheckBox.isChecked()) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle(StringDecoder2.decode(new byte[]{}, 126))
                            .setMessage(StringDecoder.decode(new byte[]{}, 40)).setCancelable(false)
                            .setNeutralButton(StringDecoder.decode(new byte[]{}, 145), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(StringDecoder.decode(new byte[]{}, 45), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeCheckBox.setChecked(true);
                            dialog.dismiss();
                            register();
                        }
                    }).create().show();
                } else{
                    register();
                }
            }
        });

        setupAgreementLinks();
    }

    public final void register() {
        String strAccount = account.getText().toString().trim();
        if (strAccount.length() == 0) {
            showToast(StringDecoder2.decode(new byte[]{}, 42));
            return;
        }
        String strPassword = password.getText().toString().trim();
        if (strPassword.length() == 0) {
            showToast(StringDecoder2.decode(new byte[]{}, 123));
            return;
        }
        String strConfirm = confirmPassword.getText().toString().trim();
        if (strConfirm.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 134));
            return;
        }
        String strCode = verifyCode.getText().toString().trim();
        if (strCode.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 85));
            return;
        }
        String strID = idNumber.getText().toString().trim();
        if (strID.length() == 0) {
            showToast(StringDecoder.decode(new byte[]{}, 177));
            return;
        }

        if (!strAccount.contains(StringDecoder.decode(new byte[]{}, 79))) {
            showToast(StringDecoder2.decode(new byte[]{}, 234));
            return;
        }

        if (!strPassword.equals(strConfirm)) {
            showToast(StringDecoder2.decode(new byte[]{}, 195));
            return;
        }

        if (!message.equals(StringDecoder.decode(new byte[]{}, 33))) {
            showToast(message);
            return;
        }
        
        progressDialog = ProgressDialog.show(this, "", StringDecoder2.decode(new byte[]{}, 86));

        StatsUploader.getInstance().registerAccount(strAccount, strPassword, strCode, strID, new StatsUploader.ResultCallback() {
            @Override
            public void onResult(final int code, final String message, int result) {
                progressDialog.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            showToast(StringDecoder.decode(new byte[]{}, 103));

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callback.deliver(strAccount);
                                    finish();
                                }
                            }, 1000);
                        } else showToast(StringDecoder.decode(new byte[]{}, 118) + message);
                    }
                }, 1000);

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vty);
        closeButton = (ImageView) findViewById(R.id.i1n);
        account = (EditText) findViewById(R.id.bly);
        password = (EditText) findViewById(R.id.et4);
        confirmPassword = (EditText) findViewById(R.id.d9z);
        verifyCode = (EditText) findViewById(R.id.lq6);
        idNumber = (EditText) findViewById(R.id.icp);
        realNameButton = (ImageView) findViewById(R.id.tv_realname_register);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreeCheckBox = (CheckBox) findViewById(R.id.e2p);
        handler = new Handler();
        bindListeners();
    }
}
