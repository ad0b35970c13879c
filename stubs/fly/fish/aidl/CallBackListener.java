// Stand-in for the channel SDK's launch callback.
package fly.fish.aidl;

public interface CallBackListener {
	void callback(int code, boolean isHasExitBox);
}
