package com.elraro.system.command;

public class TCSystemDefs {
    /**
     * Events the system service pushes to its clients; the name arrives as the cmd of onHandler.
     */
    public enum TCSystemBroadcast {
        /** An env value changed; the body is the serialized String key. */
        TC_SYSTEM_BROADCAST_NOTIFY_ENV_CHANCHED
    }
}
