// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): the connection levels.
package de.blinkt.openvpn.core;

/**
 * Levels that come with every state report. The app compares against the not-connected and
 * waiting-for-user levels; the others are what this stand-in itself reports.
 */
public enum ConnectionStatus
{
    /** A connection has been asked for and is being set up. */
    LEVEL_CONNECTING,
    /** The connection is up. */
    LEVEL_CONNECTED,
    /** Waiting for the user (the permission step). No tunnel device exists here, so this stand-in never asks. */
    LEVEL_WAITING_FOR_USER_INPUT,
    /** Not connected: the level before any connection and after a connection has ended. */
    LEVEL_NOTCONNECTED
}
