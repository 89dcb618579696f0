package com.elraro.loader;

/**
 * Names used to register a module for upgrade with the loader service.
 */
public class SkyLoaderServiceDefs {
    /** Kind of module to upgrade; sent by name. */
    public enum LoaderModule {
        APP
    }

    /** Keys of the registration parcel. */
    public enum LoaderKeys {
        MODULE_TYPE,
        MODULE_NAME,
        MODULE_VERSION
    }

    public enum SkyLoaderServiceCmdEnum {
        LOADERSERVICE_CMD_REG_UPGRADE_PACKAGE
    }
}
