// Stand-in for the ad service's client library, which no registry serves: what every ad is.
package com.google.ads;

public interface Ad {}
