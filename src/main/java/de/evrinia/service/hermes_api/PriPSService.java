/*
 * JAX-RPC service view of the PriPS port, giving its configured address and PriPS proxies for it.
 */
package de.evrinia.service.hermes_api;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface PriPSService extends Service {
    public String getPriPSAddress();

    public PriPS getPriPS() throws ServiceException;

    public PriPS getPriPS(URL portAddress) throws ServiceException;
}
