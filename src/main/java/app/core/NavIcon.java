/*
 * Names twenty-one icons as enum constants, declared in alphabetical order with lowercase,
 * underscore-separated names.
 */
package app.core;

public enum NavIcon {
    accessibility,
    avatar,
    chat,
    check_alt,
    download,
    error,
    fitness,
    gear,
    hand_tracking_on,
    headset_casting,
    home,
    info,
    library,
    mediagallery,
    microphone,
    pacific_controller,
    party,
    passthrough_on,
    phone,
    store,
    tv
}
