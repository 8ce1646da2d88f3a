/*
 * Sends each check change of one AddGameAdapter row to AsyncTaskUtils as an AddGameToggleTask
 * holding the row position and new state, with an AddGameToggleCallback for the result.
 */
package agm.main.adapter;

import android.widget.CompoundButton;

import pridavio.util.task.AsyncTaskUtils;

class AddGameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddGameAdapter adapter;
    private final int position;

    AddGameCheckListener(AddGameAdapter adapter, int pos) {
        super();
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AsyncTaskUtils.runAsync(new AddGameToggleTask(this, position, isChecked),
                new AddGameToggleCallback(this));
    }
}
