// Replacement for the kankan.wheel library, which no registry serves: see WheelView.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
