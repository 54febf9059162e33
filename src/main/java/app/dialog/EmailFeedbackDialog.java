/*
 * Asks the user for an email address to claim an award and hands the address to a Listener2. The
 * submit button is enabled only while the trimmed input is non-empty. showAward fills the
 * highlighted title and records layerId and actSourceId, which the close handler later sends with
 * its own events. setListener is empty, so the submit and close buttons get handlers only from
 * setCallback. Because back and outside touches are disabled, the close button is the dialog's own
 * way to close once setCallback has wired it.
 */
package app.dialog;

import base.BaseDialog;
import tracking.AdReporter;
import statistics.StatisticsManager;
import app.util.SpanUtils;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.HashMap;

/*邮箱反馈弹窗*/
public class EmailFeedbackDialog extends BaseDialog {

    /**
     * Edited only by the TextWatcher and read back by updateSubmitState; the submit click
     * submits only while submitEnabled is true.
     */
    public EditText emailInput;
    public TextView submitView;

    public String layerId;
    public String actSourceId;
    /**
     * Starts false and changes only through updateSubmitState. The submit handler checks it before
     * calling the listener.
     */
    public boolean submitEnabled;

    public ImageView closeButton;
    public TextView titleView;

    public EmailFeedbackDialog(Context context) {
        super(context, R.style.dialog_normal);
        this.setContentView(R.layout.dialog_email_fb);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        submitView = (TextView) this.findViewById(R.id.submit);
        titleView = (TextView) this.findViewById(R.id.claimTitle);
        emailInput = (EditText) this.findViewById(R.id.editEmail);
        closeButton = (ImageView) this.findViewById(R.id.ivClose);

        //为中文加粗
        TextPaint paint = titleView.getPaint();
        // Drawing the fill with a thin stroke thickens the title's glyphs, a fake bold that also
        // works for Chinese text.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.9F);


        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty. For example, "  " trims to "" and
                // disables submit, while " a " enables it.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text) || text.length() < 1) {
                    updateSubmitState(false);
                } else {
                    updateSubmitState(true);
                }
            }
        });
    }


    public final void updateSubmitState(boolean enabled) {
        // Skipping when the state is unchanged avoids reapplying resources on every keystroke.
        // Since submitEnabled starts false, an initial false call changes nothing and the layout's
        // own look stays.
        if (this.submitEnabled == enabled) {
            return;
        }

        if (enabled) {
            submitView.setBackgroundResource(R.drawable.ic_email_submit_bg);
            submitView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
            submitEnabled = true;
        } else {
            submitView.setBackgroundResource(R.drawable.ic_email_submit_grey_bg);
            submitView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_60_ffffff));
            submitEnabled = false;
        }
    }


    @Override
    public void setListener() {

    }

    public void setCallback(Listener2 listener) {
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The trimmed address is passed on, but the dialog stays open; dismissing after
                // submit is left to the listener.
                if (listener != null && submitEnabled) {
                    String email = emailInput.getText().toString().trim();
                    listener.onSubmit(email);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // These events use the ids stored by showAward. If showAward was never called,
                // both values are null.
                HashMap<String, String> extraMap =  new HashMap<>();
                extraMap.put("layerId", layerId);
                extraMap.put("actSourceId", actSourceId);
                StatisticsManager.getInstance().logEvent("email_dialog_close", extraMap, "");
                AdReporter.getInstance().reportClose(layerId, actSourceId);
                // dismiss runs before listener.close, so the listener sees a dialog that is
                // already dismissed.
                dismiss();
                if (listener != null) {
                    listener.close();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Fills the title and logs a show event but does not call show(), so the caller still has to
     * show the dialog.
     */
    public void showAward(String award, String layerId, String actSourceId) {
        this.layerId = layerId;
        this.actSourceId = actSourceId;
        // The award string is inserted into the template, then colored wherever
        // SpanUtils.highlight finds it in the result.
        SpannableString ssb = SpanUtils.highlight(String.format(getContext().getString(R.string.str_email_award), award), award, R.color.color_100_FF4439);
        titleView.setText(ssb);

        HashMap<String, String> extraMap =  new HashMap<>();
        extraMap.put("layerId", layerId);
        extraMap.put("actSourceId", actSourceId);

        StatisticsManager.getInstance().logEvent("email_dialog_show", extraMap, "");
        AdReporter.getInstance().reportShow(layerId, actSourceId);

    }


    public interface Listener2 {
        void onSubmit(String email);

        void close();
    }

}
