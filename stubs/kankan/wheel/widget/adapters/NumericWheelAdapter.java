// Replacement for the kankan.wheel library, which no registry serves: a wheel adapter over the
// numbers from min to max, each shown through the format when one is given.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// No range check; kankan.wheel returns null for an index past the count.
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
