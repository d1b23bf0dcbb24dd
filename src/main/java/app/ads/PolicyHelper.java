/*
 * Runs the first-use consent flow and starts the services that must wait for it. showPolicyDialog
 * shows getPolicyText with the agreement and privacy markers turned into coloured clickable spans
 * by addLink. Agreeing records acceptance through AdConfig.setRuleAccepted and reports true;
 * disagreeing reports false, so the caller can show showConsentDialog, where refusing ends in
 * onDeclined. Neither dialog can be cancelled, so one of its buttons must be tapped. initialize
 * then brings up the ad SDK, LeanCloud and the help-desk chat.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.leancloud.core.AVOSCloud;

import ad.reward.AdSdkManager;

/**
 * The consent dialogs shown before first use, and the set-up of the SDKs that may only start
 * after consent.
 */
public class PolicyHelper {
    public static final String LEANCLOUD_APP_ID = "LC_APP_ID";
    public static final String LEANCLOUD_APP_KEY = "LC_APP_KEY";
    public static final String AGREEMENT_LINK = "《用户协议》";
    public static final String PRIVACY_LINK = "《隐私政策》";

    /**
     * onPolicyResult reports either dialog's agree as true and the first dialog's disagree as
     * false. onDeclined reports a refusal in the second dialog. The two click callbacks fire from
     * the links inside the policy text.
     */
    public interface PolicyListener {
        void onPolicyResult(boolean accepted);

        void onDeclined();

        void onPrivacyClicked();

        void onAgreementClicked();
    }

    public static String getPolicyText(Context context) {
        // The text contains both link markers exactly as written, which addLink needs in order to
        // find them.
        return "欢迎使用" + AppUtils.getAppName(context) + "！我们非常重视您的个人信息和隐私保护。在您使用本应用之前，请仔细阅读"
                + AGREEMENT_LINK + "和" + PRIVACY_LINK + "，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述条款。";
    }

    public static String getCurrentVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    /**
     * The first dialog: the policy text with its two links, agree and disagree.
     */
    public static void showPolicyDialog(Activity activity, String text, final int linkColor, final PolicyListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_policy);
        // Not cancelable, so the back key and outside taps do not close it and the user must
        // choose a button.
        dialog.setCancelable(false);

        SpannableString content = new SpannableString(text);
        addLink(content, AGREEMENT_LINK, linkColor, new Runnable() {
            @Override
            public void run() {
                listener.onAgreementClicked();
            }
        });
        addLink(content, PRIVACY_LINK, linkColor, new Runnable() {
            @Override
            public void run() {
                listener.onPrivacyClicked();
            }
        });
        TextView contentView = dialog.findViewById(R.id.policy_content);
        contentView.setText(content);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links would show but not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.policy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Acceptance is stored before the listener runs, so any code the listener triggers
                // already sees the rule as accepted.
                AdConfig.setRuleAccepted(v.getContext());
                listener.onPolicyResult(true);
            }
        });
        dialog.findViewById(R.id.policy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nothing is stored on disagree; only the listener learns of it.
                listener.onPolicyResult(false);
            }
        });
        dialog.show();
    }

    /**
     * The second chance after a refusal: agree goes on as in the first dialog, refuse declines.
     */
    public static void showConsentDialog(Activity activity, final PolicyListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_consent);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.consent_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdConfig.setRuleAccepted(v.getContext());
                listener.onPolicyResult(true);
            }
        });
        dialog.findViewById(R.id.consent_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDeclined();
            }
        });
        dialog.show();
    }

    /**
     * Sets up the ad SDKs, LeanCloud (its server from the manifest's LEANCLOUD_SERVER) and the
     * customer-service chat.
     */
    public static void initialize(Context context) {
        AdSdkManager.initSdk(context);

        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AVOSCloud.initialize(LEANCLOUD_APP_ID, LEANCLOUD_APP_KEY, appInfo.metaData.getString("LEANCLOUD_SERVER"));

        HelpDeskHelper.getInstance().init(context);
    }

    public static void addLink(SpannableString text, String link, final int linkColor, final Runnable action) {
        // Only the first occurrence of link gets a span. link must appear in text, because a
        // missing one makes indexOf return -1 and setSpan rejects a negative start.
        int start = text.toString().indexOf(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link look: the given colour and no underline.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
