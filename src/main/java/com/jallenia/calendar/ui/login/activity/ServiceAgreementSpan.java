/*
 * Styles the user-agreement segment of the login screen's agreement text. SmsLoginActivity passes
 * an instance to SpannableUtil.appendClickable, which invokes it with that segment's SpanBuilder.
 * The segment gets the agreement link colour and a click action that opens the service URL in the
 * in-app web page through SmsLoginActivity.openWebPageOf.
 */
package com.jallenia.calendar.ui.login.activity;

import com.jallenia.base.util.KoinPropertyUtilsKt;
import com.jallenia.calendar.R;

import kotlin.jvm.functions.Function0;
import unnamed.ColorUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SpanBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ServiceAgreementSpan extends Lambda implements Function1 {

  private final SmsLoginActivity activity;

  ServiceAgreementSpan(SmsLoginActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(Object spanBuilder) {
    applyServiceSpan((SpanBuilder) spanBuilder);
    return Unit.INSTANCE;
  }

  public final void applyServiceSpan(SpanBuilder builder) {
    // A null builder throws here, before any styling is applied.
    Intrinsics.checkNotNullParameter(builder, "$this$span");
    builder.setForegroundColor(ColorUtil.getColor(R.color.agreement_link));
    final class ServiceUrlOpener extends Lambda implements Function0 {

      ServiceUrlOpener() {
        super(0);
      }

      @Override
      public Object invoke() {
        // The service URL is read from the Koin properties on each click, not when the span is
        // built, so a changed property takes effect without rebuilding the text.
        SmsLoginActivity.openWebPageOf(activity, KoinPropertyUtilsKt.getServiceUrl());
        return Unit.INSTANCE;
      }
    }
    builder.setClickableSpan(new ServiceUrlOpener());
  }
}
