/*
 * One field; the family number typed follows the command in the SMS, ended by #.
 */
package jdev.app.smspowercontrol;

/** Functions 4 (add) and 6 (delete): a family phone number. */
public class FamilyNumber extends InputScreen {
	public FamilyNumber() {
		super(R.string.familyNumber);
	}
}
