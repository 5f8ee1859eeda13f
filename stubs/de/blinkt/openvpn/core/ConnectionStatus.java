// Stand-in for the OpenVPN engine (de.blinkt.openvpn, not served by any registry): the connection levels.
package de.blinkt.openvpn.core;

/**
 * Levels that come with every state report. The two obfuscated names are the ones the app compares
 * against; the others are what this stand-in itself reports.
 */
public enum ConnectionStatus
{
    /** A connection has been asked for and is being set up. */
    LEVEL_CONNECTING,
    /** The connection is up. */
    LEVEL_CONNECTED,
    /** Waiting for the user (the permission step). No tunnel device exists here, so this stand-in never asks. */
    qCEiOGlUo7iH6n60,
    /** Not connected: the level before any connection and after a connection has ended. */
    AvTnIpn7x79XoaLrWhOHYIKF
}
