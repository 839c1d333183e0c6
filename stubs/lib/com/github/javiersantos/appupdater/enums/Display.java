/* Stand-in for AppUpdater's enums.Display (com.github.javiersantos:AppUpdater, not served here): how an update is told. */
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG, SNACKBAR, NOTIFICATION
}
