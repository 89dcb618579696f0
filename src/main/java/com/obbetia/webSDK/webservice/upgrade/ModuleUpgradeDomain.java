package com.obbetia.webSDK.webservice.upgrade;

import com.obbetia.webSDK.webservice.movieUpGrade.MovieUpgradeDomain;

/**
 * Module upgrade package; the same record as MovieUpgradeDomain.
 */
public class ModuleUpgradeDomain extends MovieUpgradeDomain {
}
