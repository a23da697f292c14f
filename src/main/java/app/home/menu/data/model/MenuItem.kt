package app.home.menu.data.model

/** An item of the dining menu shown on the home screen. */
class MenuItem
