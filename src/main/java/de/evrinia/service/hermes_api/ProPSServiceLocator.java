/*
 * Builds Apache Axis client stubs for the ProPS port. Each locator keeps a mutable endpoint
 * address and a WSDD port name. getProPS() turns the address into a URL and hands it to
 * getProPS(URL), which creates a ProPSSoapBindingStub bound to this locator and assigns the port
 * name. The JAX-RPC getPort and setEndpointAddress overloads go through the same field and stub
 * construction. Because a stub receives its URL at creation, changing the address affects only
 * stubs requested afterwards.
 */
package de.evrinia.service.hermes_api;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class ProPSServiceLocator extends Service implements ProPSService {

    public ProPSServiceLocator() {
    }


    /**
     * Hands a caller-supplied Axis EngineConfiguration to the base Service.
     */
    public ProPSServiceLocator(EngineConfiguration config) {
        super(config);
    }

    /**
     * Builds the base service from a WSDL location and service QName; stubs made here still use
     * the ProPS address field, not one taken from the WSDL.
     */
    public ProPSServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ProPS
    private String ProPS_address = "https://hermesapi2.evrinia.de/Hermes_API_Web/1_3/services/ProPS";

    /**
     * Returns the current endpoint string, including any value set through setProPSEndpointAddress
     * or setEndpointAddress.
     */
    public String getProPSAddress() {
        return ProPS_address;
    }

    // The WSDD service name defaults to the port name.
    private String ProPSWSDDServiceName = "ProPS";

    public String getProPSWSDDServiceName() {
        return ProPSWSDDServiceName;
    }

    /**
     * The new name applies only to stubs created later; stubs already handed out keep their name.
     */
    public void setProPSWSDDServiceName(String name) {
        ProPSWSDDServiceName = name;
    }

    public ProPS getProPS() throws ServiceException {
        URL endpoint;
        try {
            // An address with no recognised scheme, for example one set via
            // setProPSEndpointAddress, fails here and is wrapped in a JAX-RPC ServiceException.
            endpoint = new URL(ProPS_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getProPS(endpoint);
    }

    public ProPS getProPS(URL portAddress) throws ServiceException {
        try {
            ProPSSoapBindingStub _stub = new ProPSSoapBindingStub(portAddress, this);
            _stub.setPortName(getProPSWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            // An AxisFault while constructing the stub is swallowed and null is returned, so
            // callers of either getProPS overload must check for null.
            return null;
        }
    }

    public void setProPSEndpointAddress(String address) {
        ProPS_address = address;
    }


    // Use to get a proxy class for ProPS
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Only ProPS or a subinterface is served; unlike getProPS(URL), every failure here,
            // including a bad address or an AxisFault, is rethrown as ServiceException.
            if (ProPS.class.isAssignableFrom(serviceEndpointInterface)) {
                ProPSSoapBindingStub _stub = new ProPSSoapBindingStub(new URL(ProPS_address), this);
                _stub.setPortName(getProPSWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
        * For the given interface, get the stub implementation.
        * If this service has no port for the given interface,
        * then ServiceException is thrown.
        */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            // Without a port name, the stub is chosen by interface alone.
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("ProPS".equals(inputPortName)) {
            // The ProPS port name ignores serviceEndpointInterface and can return null, since it
            // delegates to getProPS().
            return getProPS();
        }
        else  {
            // Any other port name still needs a ProPS-compatible interface, and the stub is then
            // relabelled with the caller's QName.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://hermes_api.service.evrinia.de", "ProPSService");
    }

    /**
     * Created on the first getPorts call and holding exactly one QName, the ProPS port.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://hermes_api.service.evrinia.de", "ProPS"));
        }
        return ports.iterator();
    }

    /**
        * Set the endpoint address for the specified port name.
        */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        
// Only the exact, case-sensitive local name ProPS is accepted; any other value throws.
if ("ProPS".equals(portName)) {
            setProPSEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
        * Set the endpoint address for the specified port name.
        */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Only the local part is compared, so the QName namespace is not checked.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
