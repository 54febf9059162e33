package com.tormedex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * The app's two-button message dialog: a title, a text, and cancel and confirm buttons that call
 * the CheckListener. Subclasses fill it in initData and init, which run when it is first shown.
 */
public class CustomDialogNew extends Dialog {

    /**
     * Told which button was pressed.
     */
    public interface CheckListener {
        void clickConfirm();

        void clickCancel();
    }

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public int type;
    private CheckListener checkListener;

    public CustomDialogNew(Context context) {
        this(context, 0);
    }

    /**
     * The number is a theme when it is a style resource, else the dialog's type.
     */
    public CustomDialogNew(Context context, int typeOrTheme) {
        super(context, (typeOrTheme >>> 24) != 0 ? typeOrTheme : R.style.dialog_normal);
        if ((typeOrTheme >>> 24) == 0) {
            type = typeOrTheme;
        }
        setContentView(R.layout.dialog_custom_new);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        init();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void initData() {
    }

    public void init() {
        setCanceledOnTouchOutside(false);
    }

    public void onConfirm() {
        if (checkListener != null) {
            checkListener.clickConfirm();
        }
    }

    public void onCancel() {
        // The cancel button always closes the dialog: some types cannot be closed any other way.
        dismiss();
        if (checkListener != null) {
            checkListener.clickCancel();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setConfirmTxt(String text) {
        confirmView.setText(text);
    }

    public void setCancelTxt(String text) {
        cancelView.setText(text);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
