// Replacement for the kankan.wheel library, which no registry serves: a wheel adapter over an
// array, each item shown as its text.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// No range check; kankan.wheel returns null outside.
		return String.valueOf(items[index]);
	}
}
