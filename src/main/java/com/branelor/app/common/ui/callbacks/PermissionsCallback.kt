package com.branelor.app.common.ui.callbacks

/** Marks a screen that takes the answers to its permission requests (onRequestPermissionsResult). */
interface PermissionsCallback
