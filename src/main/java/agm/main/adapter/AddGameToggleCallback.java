/*
 * Receives the Void result of AddGameToggleTask; onResult casts it and passes it to onToggleDone,
 * which takes no action.
 */
package agm.main.adapter;

import pridavio.util.task.ResultCallback;

class AddGameToggleCallback implements ResultCallback {
    final AddGameCheckListener listener;

    AddGameToggleCallback(AddGameCheckListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        this.onToggleDone(((Void) result));
    }

    public void onToggleDone(Void result) {
    }
}
