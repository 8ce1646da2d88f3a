package org.weltedex.gamehack.service;

import android.os.Binder;

public class FlowBinder extends Binder {

    final FlowServ service;

    public FlowBinder(FlowServ service) {
        this.service = service;
    }

    public FlowServ getService() {
        return service;
    }

}
