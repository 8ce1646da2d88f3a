/*
 * Applies one checkbox change off the UI thread. Checking stores the record through GameInfoDao
 * and marks the position in GameAddActivity.selectedGames; unchecking removes both.
 */
package agm.main.adapter;

import gamemaster.main.activity.GameAddActivity;
import agm.main.model.AppRecord;
import agm.main.service.GameInfoDao;

import pridavio.util.task.BackgroundWork;

class AddGameToggleTask implements BackgroundWork {
    final AddGameCheckListener listener;
    private final int position;
    private final boolean checked;

    AddGameToggleTask(AddGameCheckListener listener, int pos, boolean checked) {
        super();
        this.listener = listener;
        position = pos;
        this.checked = checked;
    }

    public Void toggleInBackground() {
        AppRecord app = (AppRecord) listener.adapter.items.get(position);
        // A checked row keeps its key either way; the value only mirrors the installed flag.
        if (checked) {
            if (((AppRecord) listener.adapter.items.get(position)).installed) {
                GameAddActivity.selectedGames.put(position, true);
            } else {
                GameAddActivity.selectedGames.put(position, false);
            }
            GameInfoDao.getInstance(listener.adapter.context).saveRecord(app);

        } else {
            // Clearing installed stops AddGameAdapter from putting the position back into the map
            // on its next bind.
            if (((AppRecord) listener.adapter.items.get(position)).installed) {
                ((AppRecord) listener.adapter.items.get(position)).installed = false;

            }
            GameAddActivity.selectedGames.remove(Integer.valueOf(position));
            // Deletion is keyed by package name, while the map is keyed by list position.
            GameInfoDao.getInstance(listener.adapter.context).deleteByPackage(app.packageName);
        }

        return null;
    }

    @Override
    public Object call() {
        return toggleInBackground();
    }

}
