// Stand-in for the Audience Network SDK's Ad type.
package com.facebook.ads;

public interface Ad {
}
