/*
 * Connects RechargeActivity's view fields to the widgets in a given view tree, and sends taps on
 * five of those widgets to the activity's onClick. The constructor looks up each widget by id,
 * casts it to the field's type and stores it on the activity. The five clickable widgets are also
 * kept in this object's own fields. unbind undoes both steps and may run only once per binding;
 * after it runs, the activity's view fields are null.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Holds the back-button view so unbind can detach its click listener. The other four View fields
   * do the same for the WeChat-pay text, the WeChat row, the Alipay row and the recharge button.
   */
  private View view7f080081;

  private View view7f08033b;

  private View view7f0802ed;

  private View view7f0802e7;

  private View view7f080332;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content. The content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the widget is not of the requested
    // class. The quoted text names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f080081 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a rapid double tap
    // yields one onClick call. The activity tells the source apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.ivTitleRight, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    target.textMethod = Utils.findRequiredViewAsType(source, R.id.textMethod, "field 'textMethod'", TextView.class);
    // Follows the same steps as the back button: find the view, cast it into the field, remember
    // it for unbind, then forward debounced clicks.
    view = Utils.findRequiredView(source, R.id.tvWxPay, "field 'tvWxPay' and method 'onClick'");
    target.tvWxPay = Utils.castView(view, R.id.tvWxPay, "field 'tvWxPay'", TextView.class);
    view7f08033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.ivWechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llWechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.ivAlipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAlipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
    view7f0802e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMethod = Utils.findRequiredViewAsType(source, R.id.llMethod, "field 'llMethod'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    view7f080332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call to unbind finds target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the widgets. Code that reads these
    // fields after unbind will see null.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.titleBar = null;
    target.etMoney = null;
    target.llMoney = null;
    target.textMethod = null;
    target.tvWxPay = null;
    target.ivWechat = null;
    target.llWechat = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.llMethod = null;
    target.tvRecharge = null;

    // Each anonymous listener holds the activity, so leaving them attached would keep the activity
    // reachable from its views. Removing them before nulling the fields avoids that.
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0802e7.setOnClickListener(null);
    view7f0802e7 = null;
    view7f080332.setOnClickListener(null);
    view7f080332 = null;
  }
}
