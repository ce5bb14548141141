/*
 * Connects a ReleaseRouteActivity to its layout. bind looks up eight views by resource id and
 * casts each into the activity's matching field. Six of them get a debouncing click listener that
 * forwards every click to the activity's single onClick method. Each view that received a listener
 * is also kept in the returned InnerUnbinder, which later clears those listeners and nulls all
 * eight fields. An unbinder can be used once; a second unbind throws.
 */
package com.jalsarix.netexpressdrive.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.jalsarix.netexpressdrive.R;

@SuppressWarnings("unchecked")
public class ReleaseRouteActivity$$ViewBinder<T extends ReleaseRouteActivity> implements ViewBinder<T>
{
	@Override
	public Unbinder bind(Finder finder, T target, Object source)
	{
		// The unbinder is created before any lookup so that each clickable view can be recorded in
		// it as soon as it is found.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails if the id is not in the source view tree, and the quoted
		// description names the expected field in that failure.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.menu_front, "field 'menuFront' and method 'onClick'");
		target.menuFront = finder.castView(view, R.id.menu_front, "field 'menuFront'");
		// Keeping the view in the unbinder lets unbind detach this listener later; the same find,
		// cast, store and listen pattern repeats for each clickable view below.
		unbinder.view2131624449 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		// The map view gets no listener, so the unbinder holds no field for it.
		view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
		target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
		view = finder.findRequiredView(source, R.id.tv_sender_address, "field 'tvSenderAddress' and method 'onClick'");
		target.tvSenderAddress = finder.castView(view, R.id.tv_sender_address, "field 'tvSenderAddress'");
		unbinder.view2131624243 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_receiver_address, "field 'tvReceiverAddress' and method 'onClick'");
		target.tvReceiverAddress = finder.castView(view, R.id.tv_receiver_address, "field 'tvReceiverAddress'");
		unbinder.view2131624244 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onClick'");
		target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'");
		unbinder.view2131624242 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.imbLocationTarget, "field 'imbLocationTarget' and method 'onClick'");
		target.imbLocationTarget = finder.castView(view, R.id.imbLocationTarget, "field 'imbLocationTarget'");
		unbinder.view2131624240 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_route_time, "field 'tvRouteTime' and method 'onClick'");
		target.tvRouteTime = finder.castView(view, R.id.tv_route_time, "field 'tvRouteTime'");
		unbinder.view2131624245 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		return unbinder;
	}

	/**
	 * Protected factory, so a subclass of this binder can supply its own InnerUnbinder subtype.
	 */
	protected InnerUnbinder<T> createUnbinder(T target)
	{
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Holds the target and the six clickable views, which are the state needed to undo bind.
	 */
	protected static class InnerUnbinder<T extends ReleaseRouteActivity> implements Unbinder
	{
		private T target;

		View view2131624449;

		View view2131624243;

		View view2131624244;

		View view2131624242;

		View view2131624240;

		View view2131624245;

		protected InnerUnbinder(T target)
		{
			this.target = target;
		}

		@Override
		public final void unbind()
		{
			// A null target marks an unbinder that has already run, so a repeated call fails
			// instead of touching a cleared activity.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Dropping the reference lets the activity be collected and arms the check above.
			target = null;
		}

		/**
		 * Each stored view loses its listener and each bound field is set to null, so afterwards
		 * the activity holds no view references.
		 */
		protected void unbind(T target)
		{
			target.toolbar = null;
			view2131624449.setOnClickListener(null);
			target.menuFront = null;
			target.mMapView = null;
			view2131624243.setOnClickListener(null);
			target.tvSenderAddress = null;
			view2131624244.setOnClickListener(null);
			target.tvReceiverAddress = null;
			view2131624242.setOnClickListener(null);
			target.btnRelease = null;
			view2131624240.setOnClickListener(null);
			target.imbLocationTarget = null;
			view2131624245.setOnClickListener(null);
			target.tvRouteTime = null;
		}
	}
}
