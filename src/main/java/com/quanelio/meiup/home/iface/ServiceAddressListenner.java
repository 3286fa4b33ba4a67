/*
 * Callback through which a list reports the service address the user tapped.
 */
package com.quanelio.meiup.home.iface;

import com.quanelio.meiup.home.vo.ServiceAddress;

/**
 * selected service address listenner
 */
public interface ServiceAddressListenner {
	public void setService(ServiceAddress sa);
}
