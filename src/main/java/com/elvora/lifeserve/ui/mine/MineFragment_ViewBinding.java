/*
 * Wires the views of a MineFragment layout to the fragment's fields and sends their clicks to the
 * fragment, using ButterKnife's lookup helpers. The constructor finds each view by resource id
 * inside the given root, casts it to the field's declared type and stores it on the fragment.
 * Views that also take clicks get a DebouncingOnClickListener that forwards to the fragment's
 * single onClick(View) method. Each clickable view is also kept in a private field here so that
 * unbind can later detach its listener. The constructor runs on the UI thread once the layout
 * exists, and unbind may run only once after it, since a second call throws.
 */
package com.elvora.lifeserve.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.views.MLImageView;

/**
 * Holds the fragment and the clickable views for the life of one binding; after unbind this
 * instance has no target, so a fresh layout needs a new binding.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind tells that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Kept apart from target.mivTitle because unbind nulls the fragment's fields first and still
   * needs this reference to remove the click listener; each View field below does the same for its
   * own id.
   */
  private View mivTitleView;

  private View tvMemberView;

  private View clInfoView;

  private View tvBalanceView;

  private View tvRechargeView;

  private View tvBountyView;

  private View tvWithdrawView;

  private View tvViewAllView;

  private View llPendPayView;

  private View llShipView;

  private View llToReceivedView;

  private View llCommentView;

  private View llAfterSaleView;

  private View tvPosterView;

  private View tvAddCarView;

  private View tvCollectionView;

  private View tvCommentView;

  private View tvAddressView;

  private View tvHelpView;

  private View tvContactView;

  private View tvAboutView;

  private View tvSettingView;

  private View ivWelfareView;

  /**
   * The constructor touches views and attaches listeners, which Android allows only on the main
   * thread.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable id, because the raw View is needed for the cast into the fragment
    // field, for the private reference and for the listener.
    View view;
    // The description string only feeds the error message raised when R.id.mivTitle is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.mivTitle, "field 'mivTitle' and method 'onClick'");
    // castView checks the found view against MLImageView and throws, naming the field, if the
    // layout holds a different class under this id.
    target.mivTitle = Utils.castView(view, R.id.mivTitle, "field 'mivTitle'", MLImageView.class);
    mivTitleView = view;
    // The debouncing listener drops a click that arrives after an earlier click from any
    // debouncing listener but before the main thread runs the posted re-enable step, so a fast
    // double tap triggers one onClick, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the constructor parameter, not this.target, so clearing the field in unbind
        // does not stop these calls; only detaching the listener does. The tapped view is passed
        // on, so the fragment's one onClick receives every click and must tell them apart itself.
        target.onClick(v);
      }
    });
    // tvName and tvId take no clicks, so they are found and cast in one step and get no private
    // reference or listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    // Each clickable id below follows the same four steps as mivTitle: find, cast into the
    // fragment field, keep the raw view, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tvMember, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tvMember, "field 'tvMember'", TextView.class);
    tvMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to ConstraintLayout, so a container view rather than a text label is what receives this
    // click.
    view = Utils.findRequiredView(source, R.id.clInfo, "field 'clInfo' and method 'onClick'");
    target.clInfo = Utils.castView(view, R.id.clInfo, "field 'clInfo'", ConstraintLayout.class);
    clInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvBalance, tvRecharge, tvBounty and tvWithdraw each get their own listener, yet all lead to
    // the same onClick(View) call, differing only in the view passed.
    view = Utils.findRequiredView(source, R.id.tvBalance, "field 'tvBalance' and method 'onClick'");
    target.tvBalance = Utils.castView(view, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBounty, "field 'tvBounty' and method 'onClick'");
    target.tvBounty = Utils.castView(view, R.id.tvBounty, "field 'tvBounty'", TextView.class);
    tvBountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAll, "field 'tvViewAll' and method 'onClick'");
    target.tvViewAll = Utils.castView(view, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
    tvViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The count labels such as tvPendNum are display-only here; the click is bound on the
    // LinearLayout found next instead.
    target.tvPendNum = Utils.findRequiredViewAsType(source, R.id.tvPendNum, "field 'tvPendNum'", TextView.class);
    // Bound as LinearLayout; changing this row to another layout class in XML would make castView
    // throw here.
    view = Utils.findRequiredView(source, R.id.llPendPay, "field 'llPendPay' and method 'onClick'");
    target.llPendPay = Utils.castView(view, R.id.llPendPay, "field 'llPendPay'", LinearLayout.class);
    llPendPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShipNum = Utils.findRequiredViewAsType(source, R.id.tvShipNum, "field 'tvShipNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llShip, "field 'llShip' and method 'onClick'");
    target.llShip = Utils.castView(view, R.id.llShip, "field 'llShip'", LinearLayout.class);
    llShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvToReceivedNum = Utils.findRequiredViewAsType(source, R.id.tvToReceivedNum, "field 'tvToReceivedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llToReceived, "field 'llToReceived' and method 'onClick'");
    target.llToReceived = Utils.castView(view, R.id.llToReceived, "field 'llToReceived'", LinearLayout.class);
    llToReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.llComment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAfterNum = Utils.findRequiredViewAsType(source, R.id.tvAfterNum, "field 'tvAfterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAfterSale, "field 'llAfterSale' and method 'onClick'");
    target.llAfterSale = Utils.castView(view, R.id.llAfterSale, "field 'llAfterSale'", LinearLayout.class);
    llAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPoster, "field 'tvPoster' and method 'onClick'");
    target.tvPoster = Utils.castView(view, R.id.tvPoster, "field 'tvPoster'", TextView.class);
    tvPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCar, "field 'tvAddCar' and method 'onClick'");
    target.tvAddCar = Utils.castView(view, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onClick'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivWelfare is the one id cast to ImageView and the last click binding; unbind detaches its
    // listener last as well.
    view = Utils.findRequiredView(source, R.id.ivWelfare, "field 'ivWelfare' and method 'onClick'");
    target.ivWelfare = Utils.castView(view, R.id.ivWelfare, "field 'ivWelfare'", ImageView.class);
    ivWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Any subclass that overrides unbind has to call this one, so the fragment fields and listeners
   * here still get released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared so the rest of the method can still reach
    // the fragment.
    MineFragment target = this.target;
    // A second call finds the field already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listeners, so if a later step throws, another unbind call
    // still fails at the check above.
    this.target = null;

    // Nulling the fragment fields lets the old view hierarchy be collected while the fragment
    // instance lives on, and makes any later use of these fields fail with a NullPointerException
    // instead of acting on stale views.
    target.mivTitle = null;
    target.tvName = null;
    target.tvId = null;
    target.tvMember = null;
    target.clInfo = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.tvBounty = null;
    target.tvWithdraw = null;
    target.tvViewAll = null;
    target.tvPendNum = null;
    target.llPendPay = null;
    target.tvShipNum = null;
    target.llShip = null;
    target.tvToReceivedNum = null;
    target.llToReceived = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.tvAfterNum = null;
    target.llAfterSale = null;
    target.tvPoster = null;
    target.tvAddCar = null;
    target.tvCollection = null;
    target.tvComment = null;
    target.tvAddress = null;
    target.tvHelp = null;
    target.tvContact = null;
    target.tvAbout = null;
    target.tvSetting = null;
    target.ivWelfare = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener; the private reference is then cleared too, so this binding keeps no
    // view.
    mivTitleView.setOnClickListener(null);
    mivTitleView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    clInfoView.setOnClickListener(null);
    clInfoView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvBountyView.setOnClickListener(null);
    tvBountyView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
    llPendPayView.setOnClickListener(null);
    llPendPayView = null;
    llShipView.setOnClickListener(null);
    llShipView = null;
    llToReceivedView.setOnClickListener(null);
    llToReceivedView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llAfterSaleView.setOnClickListener(null);
    llAfterSaleView = null;
    tvPosterView.setOnClickListener(null);
    tvPosterView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    // After this last detach, none of the views given listeners in the constructor forwards clicks
    // to the fragment any more.
    ivWelfareView.setOnClickListener(null);
    ivWelfareView = null;
  }
}
