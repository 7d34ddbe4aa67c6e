/*
 * JAX-RPC service view of the ProPS port, giving its configured address and ProPS proxies for it.
 */
package de.evrinia.service.hermes_api;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ProPSService extends Service {
    public String getProPSAddress();

    public ProPS getProPS() throws ServiceException;

    public ProPS getProPS(URL portAddress) throws ServiceException;
}
