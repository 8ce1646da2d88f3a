package org.weltedex.gamehack.service;

public interface FlowListener {

    void onExit();

}
