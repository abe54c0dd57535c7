// Stand-in (stubs/) for QuickSDK's SwitchAccountNotifier: answered as a sign-in is.
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
