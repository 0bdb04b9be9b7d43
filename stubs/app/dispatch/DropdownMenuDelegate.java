// Stand-in for Material's dropdown end-icon delegate (internal to the library): not Material's code.
package app.dispatch;

import android.widget.AutoCompleteTextView;

public class DropdownMenuDelegate {
    public AutoCompleteTextView dropdownView;
    public boolean dropdownPopupDirty;
    public boolean endIconChecked;

    public void setEndIconChecked(boolean checked) {
        endIconChecked = checked;
    }
}
