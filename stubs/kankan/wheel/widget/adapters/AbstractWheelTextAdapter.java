// Replacement for the kankan.wheel library, which no registry serves: the text adapter that the
// wheels show. Each item is the item resource (a plain TextView without one) with its text set.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

	protected Context context;
	private int itemResourceId = 0;
	private int itemTextResourceId = 0;
	private int textSize = 24;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = itemResourceId == 0 ? new TextView(context) : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		TextView textView = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
		textView.setText(getItemText(index));
		configureTextView(textView);
		return view;
	}

	/**
	 * Sets only size and centring; kankan.wheel's version also sets the text colour and a single
	 * line.
	 */
	protected void configureTextView(TextView view) {
		view.setTextSize(textSize);
		view.setGravity(Gravity.CENTER);
	}
}
