/*
 * Wires PlayerToolbarFragment's views. The constructor looks up each required view in the inflated
 * layout, casts it into the fragment's field, and attaches debounced click listeners that forward
 * to the fragment's onClick. unbind reverses all of this and may run only once.
 */
package com.miberia.dingdong.clients.activity.player.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class PlayerToolbarFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and its null value marks the bindings as already released.
   */
  private PlayerToolbarFragment target;

  /**
   * These views carry click listeners and are kept so unbind can remove them.
   */
  private View playListView;
  private View playOrPauseBtnView;
  private View nextBtnView;

  @UiThread
  public PlayerToolbarFragment_ViewBinding(final PlayerToolbarFragment target, View source) {
    this.target = target;

    View view;
    target.playbarImg = Utils.findRequiredViewAsType(source, R.id.playbar_img, "field 'playbarImg'", ImageView.class);
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tvMusicTitle'", TextView.class);
    target.playerMusicDurationTv = Utils.findRequiredViewAsType(source, R.id.player_music_duration_tv, "field 'playerMusicDurationTv'", TextView.class);
    // If the view is missing from the layout, ButterKnife reports this description text in its
    // error.
    view = Utils.findRequiredView(source, R.id.play_list, "field 'playList' and method 'onClick'");
    target.playList = Utils.castView(view, R.id.play_list, "field 'playList'", ImageView.class);
    playListView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables on a later
    // main-thread pass, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }
    );
    view = Utils.findRequiredView(source, R.id.player_play_or_pause_btn, "field 'playerPlayOrPauseBtn' and method 'onClick'");
    target.playerPlayOrPauseBtn = Utils.castView(view, R.id.player_play_or_pause_btn, "field 'playerPlayOrPauseBtn'", ImageView.class);
    playOrPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }
    );
    target.playerMusicProgressSb = Utils.findRequiredViewAsType(source, R.id.player_music_progress_sb, "field 'playerMusicProgressSb'", ProgressBar.class);
    // The next button has no fragment field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.player_next_btn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerToolbarFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy.
    target.playbarImg = null;
    target.tvMusicTitle = null;
    target.playerMusicDurationTv = null;
    target.playList = null;
    target.playerPlayOrPauseBtn = null;
    target.playerMusicProgressSb = null;

    playListView.setOnClickListener(null);
    playListView = null;
    playOrPauseBtnView.setOnClickListener(null);
    playOrPauseBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
