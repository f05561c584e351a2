/*
 * Holds the brand, file name, number, category and title of one remote, with no behaviour.
 */
package com.tv.remote_control.television_remote;

public final class RemoteInfo {
    String brand;
    String fileName;
    int number;

    String category;
    String title;
}
