/*
 * Wires the views of a search-address screen into its fields by id and routes clicks on five of
 * them to the activity's onClick. bind looks up each required view from source and casts it into
 * the matching field of target. For the clickable views it also installs a debouncing listener and
 * records the view on an unbinder. The returned unbinder later detaches those listeners and nulls
 * every bound field, and it can be used only once.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalsarix.netexpressdrive.R;

public class BaseSearchAddressActivity$$ViewBinder<T extends BaseSearchAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; because the
    // method is protected, a subclass binder can supply an unbinder that clears more state.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if the id is not in the layout; the quoted text names the field and method in that
    // error.
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    // Kept so unbind can remove the listener from this exact view even after the target's field
    // has been nulled.
    unbinder.tvCityView = view;
    // The debouncing listener drops a click that arrives right after another handled one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method are only assigned, not recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.llChooseCity, "field 'llChooseCity'");
    target.llChooseCity = finder.castView(view, R.id.llChooseCity, "field 'llChooseCity'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etInputPlace, "field 'etInputPlace' and method 'onClick'");
    target.etInputPlace = finder.castView(view, R.id.etInputPlace, "field 'etInputPlace'");
    unbinder.etInputPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The et_search id fills the field named searchBox.
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchBox' and method 'onClick'");
    target.searchBox = finder.castView(view, R.id.et_search, "field 'searchBox'");
    unbinder.searchBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llInputCity, "field 'llInputCity'");
    target.llInputCity = finder.castView(view, R.id.llInputCity, "field 'llInputCity'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.iv_search_clear, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.iv_search_place_clear, "field 'ivSearchPlaceClear' and method 'onClick'");
    target.ivSearchPlaceClear = finder.castView(view, R.id.iv_search_place_clear, "field 'ivSearchPlaceClear'");
    unbinder.ivSearchPlaceClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseSearchAddressActivity> implements Unbinder {
    /**
     * Doubles as the bound flag: a null target means the bindings have already been cleared.
     */
    private T target;

    View tvCityView;

    View tvRightView;

    View etInputPlaceView;

    View searchBoxView;

    View ivSearchPlaceClearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each recorded view first loses its listener, then every bound field on target is nulled. The
     * recorded views are read without null checks, so this relies on bind having filled all five.
     */
    protected void unbind(T target) {
      tvCityView.setOnClickListener(null);
      target.tvCity = null;
      target.llChooseCity = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.toolbar = null;
      etInputPlaceView.setOnClickListener(null);
      target.etInputPlace = null;
      searchBoxView.setOnClickListener(null);
      target.searchBox = null;
      target.llInputCity = null;
      target.llContainer = null;
      target.clearBtn = null;
      ivSearchPlaceClearView.setOnClickListener(null);
      target.ivSearchPlaceClear = null;
    }
  }
}
