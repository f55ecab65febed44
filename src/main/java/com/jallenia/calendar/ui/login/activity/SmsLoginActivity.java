/*
 * Drives the SMS-code login screen: initView wires every click listener and builds the agreement
 * text, and initDataObserver subscribes to the view model's login and code results. SMS login,
 * sending a code and WeChat login all go through the view model, except that WeChat authorisation
 * starts in WeChatLoginHelper and returns as a LoginWeChatEvent on the main thread. Both login
 * paths are gated by the agreed flag. A successful code send starts a 60-second countdown on the
 * send button, and a successful login opens MainActivity.
 */
package com.jallenia.calendar.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jallenia.base.util.ToastUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivitySmsLoginBinding;
import com.jallenia.calendar.ui.login.viewmodel.LoginViewModel;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.web.WebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;
import unnamed.CountdownUtil;
import unnamed.DialogFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginWeChatEvent;
import unnamed.SpanBuilder;
import unnamed.SpannableUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ValidationUtil;
import unnamed.ViewUtil;
import unnamed.WeChatLoginHelper;

@SuppressLint("SetTextI18n")
public final class SmsLoginActivity extends AdBaseActivity<LoginViewModel, ActivitySmsLoginBinding> {

  /**
   * Starts false on every new instance, so the user must tick the agreement before either login
   * path proceeds. It is flipped in two places, the text click and the dialog action, and both
   * also swap the checkbox drawable.
   */
  private boolean agreed;

  /**
   * Reads the phone and code fields, treating a null Editable as an empty string. Login is
   * requested only when the agreement is ticked and both values pass ValidationUtil.
   */
  private static final void onSmsLoginClick(SmsLoginActivity activity, ActivitySmsLoginBinding binding, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(binding, "$this_apply");
    if (activity.agreed) {
      Editable phoneEditable = binding.etPhone.getText();
      String phone = (phoneEditable != null) ? phoneEditable.toString() : "";
      Editable codeEditable = binding.etCode.getText();
      String code = codeEditable != null ? codeEditable.toString() : "";
      // If either check fails, no request is made from here.
      if (ValidationUtil.isPhoneValid(phone) && ValidationUtil.isCodeValid(code)) {
        activity.getMViewModel().doSmsLogin(phone, code);
      }
    } else {
      activity.requireAgreement(binding);
    }
  }

  /**
   * The WeChat result does not come back through this method; it arrives later in
   * onEventMainThread.
   */
  private static final void onWeChatLoginClick(SmsLoginActivity activity, ActivitySmsLoginBinding binding, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(binding, "$this_apply");
    if (activity.agreed) {
      new WeChatLoginHelper(activity.getContext()).login("login");
    } else {
      activity.requireAgreement(binding);
    }
  }

  /**
   * Flips the flag and redraws the checkbox icon to match. Taps that land on the link spans are
   * consumed by LinkMovementMethod rather than by this toggle.
   */
  private static final void onAgreementToggleClick(SmsLoginActivity activity, ActivitySmsLoginBinding binding, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(binding, "$this_apply");
    activity.agreed = !activity.agreed;
    AppCompatTextView tvAgreement = binding.tvAgreement;
    Intrinsics.checkNotNullExpressionValue(tvAgreement, "tvAgreement");
    ViewUtil.setDrawableRes(tvAgreement, activity.agreed ? R.drawable.ic_agreement_checked : R.drawable.ic_agreement_unchecked);
  }

  /**
   * Static bridge that lets the span classes in this package open a page through the private
   * openWebPage.
   */
  public static final void openWebPageOf(SmsLoginActivity activity, String url) {
    activity.openWebPage(url);
  }

  /**
   * Called when a login is attempted before agreeing. If ValidationUtil.isPrivacyAgreed() is true,
   * a confirm dialog is shown and confirming ticks the box; otherwise only a short toast is shown.
   * Confirming does not resume the login, so the user must tap again.
   */
  private final void requireAgreement(ActivitySmsLoginBinding binding) {
    if (ValidationUtil.isPrivacyAgreed()) {
      // Toggles the agreement once the user confirms in the dialog
      final class AgreementToggleAction extends Lambda implements Function0 {

        AgreementToggleAction() {
          super(0);
        }

        @Override
        public Object invoke() {
          toggleAgreement();
          return Unit.INSTANCE;
        }

        public final void toggleAgreement() {
          SmsLoginActivity activity = SmsLoginActivity.this;
          // Flips rather than sets the flag; it is only reached while agreed is false, so the
          // result is true.
          activity.agreed = !activity.agreed;
          AppCompatTextView tvAgreement = binding.tvAgreement;
          Intrinsics.checkNotNullExpressionValue(tvAgreement, "tvAgreement");
          ViewUtil.setDrawableRes(tvAgreement, SmsLoginActivity.this.agreed ? R.drawable.ic_agreement_checked : R.drawable.ic_agreement_unchecked);
        }
      }
      DialogFactory.INSTANCE.createConfirmDialog(this, new AgreementToggleAction());
    } else {
      ToastUtil.INSTANCE.showShort("请阅读并同意相关协议");
    }
  }

  private static final void onRegisterClick(SmsLoginActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intent intent = new Intent(activity.getContext(), RegisterActivity.class);
    // If the target activity is already in the task, CLEAR_TOP removes the activities above it and
    // SINGLE_TOP reuses that instance instead of stacking a duplicate.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }

  private static final void onPasswordLoginClick(SmsLoginActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intent intent = new Intent(activity.getContext(), PasswordLoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }

  private static final void onBackClick(SmsLoginActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.onBackPressed();
  }

  /**
   * Passes the URL to WebViewActivity under the "url" extra.
   */
  private final void openWebPage(String url) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("url", url);
    startActivity(intent);
  }

  /**
   * Fetches the binding on each call, so the countdown callbacks always reach the current binding
   * rather than a captured copy.
   */
  public static final ActivitySmsLoginBinding getBinding(SmsLoginActivity activity) {
    return activity.getMDataBinding();
  }

  /**
   * Only the phone number is validated here; the code field is ignored until login.
   */
  private static final void onSendCodeClick(ActivitySmsLoginBinding binding, SmsLoginActivity activity, View view) {
    Intrinsics.checkNotNullParameter(binding, "$this_apply");
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Editable phoneEditable = binding.etPhone.getText();
    String phone = phoneEditable != null ? phoneEditable.toString() : "";
    if (ValidationUtil.isPhoneValid(phone)) {
      activity.getMViewModel().doSendCode(phone);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sms_login;
  }

  @Override
  protected void initDataObserver() {
    // Each observer is bound to this activity's lifecycle, and FunctionObserver turns the
    // Kotlin-style result handlers into LiveData observers.
    getMViewModel().getLoginResultLiveData().observe(this, new FunctionObserver(new LoginResultObserver()));
    getMViewModel().getCodeResultLiveData().observe(this, new FunctionObserver(new CodeResultObserver()));
  }

  @Override
  protected void initView() {
    ActivitySmsLoginBinding binding = getMDataBinding();
    AppCompatTextView tvLoginWx = binding.tvLoginWx;
    Intrinsics.checkNotNullExpressionValue(tvLoginWx, "tvLoginWx");
    ValidationUtil.setupWeChatLoginView(tvLoginWx);
    binding.ivBack.setOnClickListener((view) -> {
      onBackClick(SmsLoginActivity.this, view);
    });
    binding.tvRegister.setOnClickListener((view) -> {
      onRegisterClick(SmsLoginActivity.this, view);
    });
    binding.tvPasswordLogin.setOnClickListener((view) -> {
      onPasswordLoginClick(SmsLoginActivity.this, view);
    });
    binding.tvSendCode.setOnClickListener((view) -> {
      onSendCodeClick(binding, SmsLoginActivity.this, view);
    });
    // Builds the agreement sentence as plain text followed by two clickable segments, whose
    // styling and click targets come from ServiceAgreementSpan and PrivacyPolicySpan.
    final class AgreementSpanBuilder extends Lambda implements Function1 {

      AgreementSpanBuilder() {
        super(1);
      }

      @Override
      public Object invoke(Object spanBuilder) {
        applyAgreementSpan((SpanBuilder) spanBuilder);
        return Unit.INSTANCE;
      }

      public final void applyAgreementSpan(SpanBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$span");
        SpannableUtil.appendText(builder, "我已阅读并同意");
        SpannableUtil.appendClickable(builder, "《用户协议》", new ServiceAgreementSpan(SmsLoginActivity.this));
        SpannableUtil.appendText(builder, "和");
        SpannableUtil.appendClickable(builder, "《隐私政策》", new PrivacyPolicySpan(SmsLoginActivity.this));
      }
    }
    binding.tvAgreement.setText(SpannableUtil.span(new AgreementSpanBuilder()).build());
    // Without a link movement method, the ClickableSpans set by the span classes would not receive
    // taps.
    binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight stops the tapped link from flashing a background colour.
    binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
    binding.tvAgreement.setOnClickListener((view) -> {
      onAgreementToggleClick(SmsLoginActivity.this, binding, view);
    });
    binding.btnLogin.setOnClickListener((view) -> {
      onSmsLoginClick(SmsLoginActivity.this, binding, view);
    });
    binding.tvLoginWx.setOnClickListener((view) -> {
      onWeChatLoginClick(SmsLoginActivity.this, binding, view);
    });
  }

  @Override
  public View getStatusBarView() {
    View vStatusBar = getMDataBinding().vStatusBar;
    Intrinsics.checkNotNullExpressionValue(vStatusBar, "vStatusBar");
    return vStatusBar;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onEventMainThread(LoginWeChatEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    String code = event.getCode();
    if (code.length() > 0) {
      getMViewModel().loginByWeChat(code);
    }
  }

  @Override
  public boolean regEvent() {
    // Returns true so the event subscription above takes part.
    return true;
  }

  private final class LoginResultObserver extends Lambda implements Function1 {

    LoginResultObserver() {
      super(1);
    }

    @Override
    public Object invoke(Object t) {
      onLoginResult((Boolean) t);
      return Unit.INSTANCE;
    }

    /**
     * A null result throws in checkNotNull. A false result does nothing here, and a true result
     * shows a toast and starts MainActivity without finishing this screen.
     */
    public final void onLoginResult(Boolean success) {
      Intrinsics.checkNotNull(success);
      if (success) {
        ToastUtil.INSTANCE.showShort("登录成功");
        Intent intent = new Intent(SmsLoginActivity.this.getContext(), MainActivity.class);
        SmsLoginActivity.this.startActivity(intent);
      }
    }
  }

  private final class CodeResultObserver extends Lambda implements Function1 {

    CodeResultObserver() {
      super(1);
    }

    @Override
    public Object invoke(Object t) {
      onCodeResult((Boolean) t);
      return Unit.INSTANCE;
    }

    /**
     * A null result throws. The countdown and button lock start only when the send succeeds.
     */
    public final void onCodeResult(Boolean sent) {
      Intrinsics.checkNotNull(sent);
      if (sent) {
        // The send button is disabled only for the countdown; a failed send leaves it usable.
        getBinding(SmsLoginActivity.this).tvSendCode.setClickable(false);
        ToastUtil.INSTANCE.showShort("验证码发送成功");
        final class CountdownTextUpdater extends Lambda implements Function1 {

          CountdownTextUpdater() {
            super(1);
          }

          @Override
          public Object invoke(Object t) {
            showCountdown(((Number) t).intValue());
            return Unit.INSTANCE;
          }

          public final void showCountdown(int seconds) {
            // Each tick shows the remaining seconds followed by "s", for example 59 → "59s".
            getBinding(SmsLoginActivity.this).tvSendCode.setText(seconds + "s");
          }
        }
        final class ResetCodeButtonAction extends Lambda implements Function0 {

          ResetCodeButtonAction() {
            super(0);
          }

          @Override
          public Object invoke() {
            // When the countdown ends, restores the original label and makes the button clickable
            // again so a new code can be requested.
            SmsLoginActivity.getBinding(SmsLoginActivity.this).tvSendCode.setText("获取验证码");
            SmsLoginActivity.getBinding(SmsLoginActivity.this).tvSendCode.setClickable(true);
            return Unit.INSTANCE;
          }
        }
        // Counts down from 60, calling the text updater on each tick and the reset action at the
        // end. It runs in the activity's lifecycle scope, which Android cancels when the activity
        // is destroyed.
        CountdownUtil.startCountdown(60, new CountdownTextUpdater(), new ResetCodeButtonAction(), LifecycleOwnerKt.getLifecycleScope(SmsLoginActivity.this));
      }
    }
  }
}
