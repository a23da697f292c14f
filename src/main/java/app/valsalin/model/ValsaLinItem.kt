package app.valsalin.model

/** An item of the combined feed of a school. */
class ValsaLinItem
