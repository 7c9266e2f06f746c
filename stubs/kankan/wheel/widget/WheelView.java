// Replacement for the kankan.wheel library, which no registry serves: a scrolling list of the
// adapter's item views. A tap or setCurrentItem selects and marks one item and tells the changing
// listeners (wheel, old, new); a cyclic wheel wraps the index.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends ScrollView {

	private static final int SELECTED_COLOR = 0xFFB0BEC5;

	private final LinearLayout items;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem = 0;
	private boolean cyclic = false;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		items = new LinearLayout(context);
		items.setOrientation(LinearLayout.VERTICAL);
		addView(items);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		items.removeAllViews();
		// Builds a view for every item at once, whereas kankan.wheel builds only the visible ones
		// and recycles them.
		for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
			final int index = i;
			View item = viewAdapter.getItem(i, null, items);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index, true);
				}
			});
			items.addView(item);
		}
		mark();
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * The animated flag is ignored and the change is immediate; in kankan.wheel an animated change
	 * scrolls to the item first.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = viewAdapter.getItemsCount();
		if (cyclic && count > 0)
			index = (index % count + count) % count;
		if (index < 0 || index >= count || index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		mark();
		for (OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, currentItem);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Marks the current item and scrolls it into view. */
	private void mark() {
		for (int i = 0; i < items.getChildCount(); i++)
			items.getChildAt(i).setBackgroundColor(i == currentItem ? SELECTED_COLOR : Color.TRANSPARENT);
		post(new Runnable() {
			@Override
			public void run() {
				if (currentItem < items.getChildCount())
					smoothScrollTo(0, items.getChildAt(currentItem).getTop());
			}
		});
	}
}
