/*
 * Shows a centered dialog asking the user to accept a user agreement and a privacy policy. Each
 * document's title can be tapped to open it in HtmlActivity. The entry point is ensureShow. If the
 * stored agreement flag is already true, it calls agreeClick at once and shows nothing; otherwise
 * it shows the dialog. Agree stores the flag before calling agreeClick, so later ensureShow calls
 * skip the dialog. Refuse only shows a toast and calls refuseClick. Back and outside taps are
 * disabled, so only the two buttons close the dialog.
 */
package com.cyvano.aries.module.fragment.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.lantalio.common.util.cache.PreferenceHelper;

public class PrivacyPolicyDialogFragment extends DialogFragment {

  private OnDismissListener listener;
  private OnAgreeClickListener mClickListener;

  private void setClickListener(OnAgreeClickListener clickListener) {
    mClickListener = clickListener;
  }

  /**
   * The arguments bundle is empty. Callers must use ensureShow, not show, so that the agree
   * callback is set.
   */
  public static PrivacyPolicyDialogFragment newInstance() {
    Bundle args = new Bundle();
    PrivacyPolicyDialogFragment fragment = new PrivacyPolicyDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public void setOnDismissListener(OnDismissListener listener) {
    this.listener = listener;
  }

  @Override
  public void onStart() {
    super.onStart();

    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // The dialog is 80% of the screen width. For example, 1080 px divided by 1.25 gives 864 px.
    // Height wraps the content.
    int width = (int) (metrics.widthPixels / 1.25);
    getDialog().getWindow().setGravity(Gravity.CENTER);
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

    // Relays dismissal to the listener field as it is at dismissal time. If no listener is set,
    // nothing happens.
    getDialog().setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
          listener.onDismiss(dialog);
        }
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Turning off the title and both cancel paths means neither Back nor an outside tap can close
    // the dialog without an answer.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setCancelable(false);
    setCancelable(false);

    // Inflated without a parent, so the root's layout params are not applied. The window size
    // comes from onStart instead.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_privacy_policy, null);

    initView(view);
    return view;
  }

  private void initView(View view) {
    TextView tvLink = view.findViewById(R.id.tv_link);

    // The five pieces are appended in this order to form one sentence. Only the second and fourth
    // pieces are tappable.
    SpannableString ss1 = new SpannableString("您可以阅读完整版");
    SpannableString ss2 = new SpannableString("《知室书院用户协议》");
    SpannableString ss3 = new SpannableString("及");
    SpannableString ss4 = new SpannableString("《知室书院隐私政策》");
    SpannableString ss5 = new SpannableString("了解全部的条款内容。");

    ss2.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(getContext(), HtmlActivity.class);
        DiscoveryShareDailyParams shareInfo = new DiscoveryShareDailyParams();
        // The user agreement opens from a configured URL constant, while the privacy policy below
        // opens a page bundled in the app's assets.
        shareInfo.shareLink = IPConfig.USER_PROTOCOL_URL;
        shareInfo.shareTitle = "知室书院用户协议";
        intent.putExtra("share_info", shareInfo);
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Colors the link and turns off the underline that ClickableSpan draws by default. An
        // UnderlineSpan is also set over the same range.
        ds.setColor(getResources().getColor(R.color.color_28D9A1));
        ds.setUnderlineText(false);
      }
    }, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss2.setSpan(new UnderlineSpan(), 0, ss2.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ss4.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(getContext(), HtmlActivity.class);
        DiscoveryShareDailyParams shareInfo = new DiscoveryShareDailyParams();
        shareInfo.shareLink = "file:///android_asset/index.html";
        shareInfo.shareTitle = "知室书院隐私政策";
        intent.putExtra("share_info", shareInfo);
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getResources().getColor(R.color.color_28D9A1));
        ds.setUnderlineText(false);
      }
    }, 0, ss4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss4.setSpan(new UnderlineSpan(), 0, ss4.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tvLink.append(ss1);
    tvLink.append(ss2);
    tvLink.append(ss3);
    tvLink.append(ss4);
    tvLink.append(ss5);
    // Without LinkMovementMethod, the ClickableSpans never receive taps.
    tvLink.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight keeps a tapped link from showing a colored background.
    tvLink.setHighlightColor(getResources().getColor(R.color.transparent));

    ((TextView) view.findViewById(R.id.tv_unagree)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Shows a centered toast saying the service can't be provided without agreement. The flag
        // is not changed, so the dialog appears again on the next ensureShow.
        ToastUtils.showCenterToast(getContext(), "若不同意本隐私政策，很遗憾我们将无法给您提供服务");
        dismiss();
        if (mClickListener != null) {
          mClickListener.refuseClick();
        }
      }
    });
    ((TextView) view.findViewById(R.id.tv_agree)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The flag is saved before dismissing, so agreement persists even if the callback fails.
        PreferenceHelper.setBoolean("privacy_policy_agreed1", true);
        dismiss();
        if (mClickListener != null) {
          mClickListener.agreeClick();
        }
      }
    });
  }

  /**
   * agreeClick runs after the user agrees, or at once when agreement is already stored.
   * refuseClick runs only from the refuse button.
   */
  public interface OnAgreeClickListener {
    void agreeClick();

    void refuseClick();
  }

  public void ensureShow(FragmentActivity activity, OnAgreeClickListener listener) {
    // The listener must be non-null when agreement is already stored, because it is then called
    // without a null check.
    mClickListener = listener;
    boolean agreed = PreferenceHelper.getBoolean("privacy_policy_agreed1", false);
    if (agreed) {
      mClickListener.agreeClick();
    } else {
      show(activity.getSupportFragmentManager(), "PrivacyPolicyDialogFragment");
    }
  }
}
