/**
 * ProPSSoapBindingStub.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package de.evrinia.service.hermes_api;

/**
 * Client proxy for an RPC/encoded SOAP 1.1 service. Each public method picks a fixed slot in
 * _operations, gets a configured Call from createCall, invokes it with its arguments boxed into an
 * Object array, and then either returns the converted reply or rethrows a mapped fault. The
 * constructor collects type mappings per instance in four parallel vectors, and createCall pushes
 * them into the Axis service registry on the first call only.
 */
public class ProPSSoapBindingStub extends org.apache.axis.client.Stub implements de.evrinia.service.hermes_api.ProPS {
    /**
     * Java classes to map. Index i here lines up with index i in cachedSerQNames,
     * cachedSerFactories and cachedDeserFactories, so all four describe the same type. Any new
     * mapping must be appended to all four vectors in the same order, or createCall will pair a
     * class with the wrong XML name or factory.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    /**
     * XML qualified names, one per entry, aligned by index with cachedSerClasses. createCall reads
     * name i together with class i.
     */
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    /**
     * Each entry is one of two kinds: a factory Class for beans, or a ready SerializerFactory
     * instance for arrays. createCall checks which kind sits at each index to choose the
     * registerTypeMapping overload.
     */
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    /**
     * Deserializer counterparts. Each must be the same kind as the serializer entry at its index,
     * because createCall casts both entries according to the serializer's kind.
     */
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Operation metadata shared by all stub instances and filled once when the class loads. Slot
     * numbers are hard-wired into the public methods: propsCollectionRequest reads slot 0 and
     * propsGetCollectionOrders reads slot 17. Reordering the slots would silently change which
     * operation a method invokes.
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // Eighteen slots: _initOperationDesc1 fills 0 to 9 (ten operations) and
        // _initOperationDesc2 fills 10 to 17 (eight). Adding an operation needs a larger array, or
        // the new assignment throws ArrayIndexOutOfBoundsException during class initialization.
        _operations = new org.apache.axis.description.OperationDesc[18];
        // Both initializers must run before any instance exists. Together they fill every slot, so
        // a public method never reads an empty entry.
        _initOperationDesc1();
        _initOperationDesc2();
    }

    /**
     * Builds the descriptors for slots 0 to 9. Each one sets the operation name, IN parameters
     * named in0, in1 and so on with their XML and Java types, the return XML type, Java class and
     * element name, RPC style with encoded use, and one fault mapping to ServiceException.
     */
    private static void _initOperationDesc1(){
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        // Slot 0 takes one PropsCollectionOrder bean and replies with a SOAP-encoded string.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsCollectionRequest");
        // The two trailing false flags put the parameter in the SOAP body, not in a request or
        // response header. The Java class must also be registered in the constructor, or the bean
        // cannot be serialized.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsCollectionOrder"), de.evrinia.service.hermes_api.props.PropsCollectionOrder.class, false, false);
        oper.addParameter(param);
        // The return type is the string from the SOAP encoding namespace, which fits the encoded
        // use set below, and it maps to java.lang.String.
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        oper.setReturnClass(java.lang.String.class);
        // Element name under which the reply value is read back from the response body.
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsCollectionRequestReturn"));
        // RPC style wraps the arguments in an element named after the operation. Encoded use
        // writes type information with each value, which is why every bean and array used here has
        // a type mapping.
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        // Maps the fault element to ServiceException, rebuilt from its XML type. The final true
        // marks it as a complex type, so it is deserialized as a bean. This mapping is what lets
        // the catch blocks find a ServiceException in AxisFault.detail.
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        // Index 0 must match setOperation(_operations[0]) in propsCollectionRequest.
        _operations[0] = oper;

        // Slot 1 declares no parameters, so propsProductlnformation passes an empty argument
        // array.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsProductlnformation");
        // Complex return type. ListOfProductInfos is registered as a bean in the constructor, and
        // without that registration the reply could not become that class.
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfProductInfos"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ListOfProductInfos.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsProductlnformationReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        // Read by propsProductlnformation.
        _operations[1] = oper;

        // Slot 2: a PropsOrderSearchCriteria bean goes in and a ListOfPropsOrders bean comes out.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsGetPropsOrders");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrderSearchCriteria"), de.evrinia.service.hermes_api.props.PropsOrderSearchCriteria.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfPropsOrders"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ListOfPropsOrders.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsGetPropsOrdersReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        // Read by propsGetPropsOrders.
        _operations[2] = oper;

        // Slot 3 has two parameters, a string and a short. Their order here must match the
        // argument array {in0, in1} built in propsOrderPrintLabelPdf, because RPC binds arguments
        // by position.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsOrderPrintLabelPdf");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        // The short is typed in the XML Schema namespace, not the SOAP encoding one. The caller's
        // primitive short travels boxed as a Short.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in1"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"), short.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingLabelPdf"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ShippingLabelPdf.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsOrderPrintLabelPdfReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[3] = oper;

        // Slot 4 takes one string and returns xsd:boolean, mapped to primitive boolean. The method
        // unboxes the Boolean it receives.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsOrderDelete");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        oper.setReturnClass(boolean.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsOrderDeleteReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[4] = oper;

        // Slot 5: one string in, a ShippingStatus bean out.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsReadShipmentStatus");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingStatus"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ShippingStatus.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsReadShipmentStatusReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[5] = oper;

        // Slot 6 takes a single xsd:dateTime, carried on the Java side as java.util.Calendar, and
        // returns a boolean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsCollectionCancel");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"), java.util.Calendar.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        oper.setReturnClass(boolean.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsCollectionCancelReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[6] = oper;

        // Slot 7 takes a PropsOrder and a short and returns a ShippingLabelPdf, the same return
        // type as slot 3.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsOrderSaveAndPrintLabelPdf");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrder"), de.evrinia.service.hermes_api.props.PropsOrder.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in1"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "short"), short.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingLabelPdf"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ShippingLabelPdf.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsOrderSaveAndPrintLabelPdfReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[7] = oper;

        // Slot 8 takes a RequestedOrderNumbers bean and returns a MultipleShippingLabelsPdf bean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsOrdersPrintLabelsPdf");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "RequestedOrderNumbers"), de.evrinia.service.hermes_api.props.RequestedOrderNumbers.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "MultipleShippingLabelsPdf"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsOrdersPrintLabelsPdfReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[8] = oper;

        // Slot 9 takes a RequestedOrders bean and returns an ImportResult bean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsImportOrders");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "RequestedOrders"), de.evrinia.service.hermes_api.props.RequestedOrders.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ImportResult"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ImportResult.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsImportOrdersReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        // Last slot filled here; _initOperationDesc2 continues at index 10.
        _operations[9] = oper;

    }

    /**
     * Builds slots 10 to 17 with the same recipe as _initOperationDesc1, including the same fault
     * mapping to ServiceException.
     */
    private static void _initOperationDesc2(){
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        // Slot 10 takes the login bean from the validate namespace, the only operation argument
        // outside the props namespace, and replies with a string.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsUserLogin");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://validate.hermes_api.service.evrinia.de", "HermesLogin"), de.evrinia.service.hermes_api.validate.HermesLogin.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsUserLoginReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        // Read by propsUserLogin.
        _operations[10] = oper;

        // Slot 11 takes a PropsOrder and returns a string.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsOrderSave");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrder"), de.evrinia.service.hermes_api.props.PropsOrder.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsOrderSaveReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[11] = oper;

        // Slot 12 takes a PropsOrder alone, with no short argument unlike slot 7, and returns a
        // ShippingLabelJpeg.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsOrderSaveAndPrintLabelJpeg");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrder"), de.evrinia.service.hermes_api.props.PropsOrder.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingLabelJpeg"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ShippingLabelJpeg.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsOrderSaveAndPrintLabelJpegReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[12] = oper;

        // Slot 13 declares no parameters and returns a string.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsCheckAvailability");
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsCheckAvailabilityReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[13] = oper;

        // Slot 14 takes two strings, in0 and in1, which must be sent in this order, and returns a
        // PropsOrderLong bean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsGetPropsOrder");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in1"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrderLong"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.PropsOrderLong.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsGetPropsOrderReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[14] = oper;

        // Slot 15 takes one string and returns a ShippingLabelJpeg, the same return type as slot
        // 12.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsOrderPrintLabelJpeg");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingLabelJpeg"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ShippingLabelJpeg.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsOrderPrintLabelJpegReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[15] = oper;

        // Slot 16 declares no parameters and returns a ListOfProducts bean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsListOfProductsATG");
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfProducts"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ListOfProducts.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsListOfProductsATGReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[16] = oper;

        // Slot 17 takes two xsd:dateTime values and an xsd:boolean and returns a
        // ListOfPropsCollectionOrders bean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("propsGetCollectionOrders");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"), java.util.Calendar.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in1"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"), java.util.Calendar.class, false, false);
        oper.addParameter(param);
        // The boolean parameter's Java type is primitive boolean. propsGetCollectionOrders boxes
        // its argument to match.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in2"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfPropsCollectionOrders"));
        oper.setReturnClass(de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "propsGetCollectionOrdersReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        // Final slot. Index 17 is the highest index the 18-element array allows.
        _operations[17] = oper;

    }

    /**
     * Passes a null service, so a new Axis Service is created. No endpoint is cached, so every
     * operation throws NoEndPointException until cachedEndpoint is set on the stub.
     */
    public ProPSSoapBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    /**
     * The type vectors are filled through this(service) before the endpoint is stored. The URL is
     * only read later, by the null check in each operation and by createCall.
     */
    public ProPSSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         super.cachedEndpoint = endpointURL;
    }

    public ProPSSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // A null service is replaced with a new Axis client Service, so super.service is never
        // null afterwards. A supplied service must be an org.apache.axis.client.Service, or the
        // cast on the next statement throws ClassCastException.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
            java.lang.Class cls;
            javax.xml.namespace.QName qName;
            javax.xml.namespace.QName qName2;
            // Bean factories are stored as Class objects. createCall recognizes them with
            // instanceof Class and lets Axis create a factory for each mapped type.
            java.lang.Class beansf = org.apache.axis.encoding.ser.BeanSerializerFactory.class;
            java.lang.Class beandf = org.apache.axis.encoding.ser.BeanDeserializerFactory.class;
            java.lang.Class enumsf = org.apache.axis.encoding.ser.EnumSerializerFactory.class;
            java.lang.Class enumdf = org.apache.axis.encoding.ser.EnumDeserializerFactory.class;
            java.lang.Class arraysf = org.apache.axis.encoding.ser.ArraySerializerFactory.class;
            java.lang.Class arraydf = org.apache.axis.encoding.ser.ArrayDeserializerFactory.class;
            java.lang.Class simplesf = org.apache.axis.encoding.ser.SimpleSerializerFactory.class;
            java.lang.Class simpledf = org.apache.axis.encoding.ser.SimpleDeserializerFactory.class;
            java.lang.Class simplelistsf = org.apache.axis.encoding.ser.SimpleListSerializerFactory.class;
            java.lang.Class simplelistdf = org.apache.axis.encoding.ser.SimpleListDeserializerFactory.class;
            // Each mapping appends the XML name, the class, the serializer factory and the
            // deserializer factory, in that order. Address comes from the common namespace, the
            // only type from there.
            qName = new javax.xml.namespace.QName("http://common.hermes_api.service.evrinia.de", "Address");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.common.Address.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // ExceptionItem is registered as a bean here and, further down, also as an array type.
            qName = new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ExceptionItem");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.common.exception.ExceptionItem.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // ServiceException is mapped as a bean so the fault detail named in every FaultDesc
            // can be rebuilt into this exception class.
            qName = new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.common.exception.ServiceException.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Maps an XML array type to DeliveryDestination[]. qName is reassigned only after its
            // first value has been added, so cachedSerQNames keeps the array type name. The second
            // value, the item QName, goes only to the serializer factory.
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns1_DeliveryDestination");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.DeliveryDestination[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "DeliveryDestination");
            // The array serializer factory receives null as its second QName.
            qName2 = null;
            // Arrays use factory instances, not Class objects. That sends these entries to
            // createCall's SerializerFactory branch.
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            // Built without arguments. It is paired with the ArraySerializerFactory at the same
            // index so that createCall's DeserializerFactory cast succeeds.
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // Same array pattern for ProductInfo[], with ProductInfo as the item name passed to
            // the serializer factory.
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns1_ProductInfo");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ProductInfo[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ProductInfo");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // Same array pattern for ProductWithPrice[].
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns1_ProductWithPrice");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ProductWithPrice[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ProductWithPrice");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // Array of ExceptionItem. Its items take their name from the exception namespace, not
            // from props.
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns2_ExceptionItem");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.common.exception.ExceptionItem[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ExceptionItem");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // AnyDesc is a plain bean mapping in the props namespace.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "AnyDesc");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.AnyDesc.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // DeliveryDestination is also registered on its own as a bean, so the items of the
            // array mapped above can be handled one by one.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "DeliveryDestination");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.DeliveryDestination.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsImportOrders.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ImportResult");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ImportResult.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsProductlnformation.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfProductInfos");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ListOfProductInfos.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsListOfProductsATG.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfProducts");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ListOfProducts.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsGetCollectionOrders.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfPropsCollectionOrders");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsGetPropsOrders.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ListOfPropsOrders");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ListOfPropsOrders.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsOrdersPrintLabelsPdf.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "MultipleShippingLabelsPdf");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // ParcelFormat is not the direct argument or return type of any operation here. It is
            // still registered as a bean, so it can be handled wherever it appears in the XML.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ParcelFormat");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ParcelFormat.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Item bean for the ProductInfo array mapped above.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ProductInfo");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ProductInfo.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // ProductTypeDesc is a plain bean mapping in the props namespace.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ProductTypeDesc");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ProductTypeDesc.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Item bean for the ProductWithPrice array mapped above.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ProductWithPrice");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ProductWithPrice.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Argument type of propsCollectionRequest.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsCollectionOrder");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.PropsCollectionOrder.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // PropsOrder is the argument for three operations: slots 7, 11 and 12.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrder");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.PropsOrder.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsGetPropsOrder.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrderLong");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.PropsOrderLong.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Argument type of propsGetPropsOrders.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "PropsOrderSearchCriteria");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.PropsOrderSearchCriteria.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Argument type of propsOrdersPrintLabelsPdf.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "RequestedOrderNumbers");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.RequestedOrderNumbers.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Argument type of propsImportOrders.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "RequestedOrders");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.RequestedOrders.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // ShippingLabelJpeg is returned by slots 12 and 15.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingLabelJpeg");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ShippingLabelJpeg.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // ShippingLabelPdf is returned by slots 3 and 7.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingLabelPdf");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ShippingLabelPdf.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Return type of propsReadShipmentStatus.
            qName = new javax.xml.namespace.QName("http://props.hermes_api.service.evrinia.de", "ShippingStatus");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.props.ShippingStatus.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Last of the 29 mappings: 25 beans and 4 arrays. The login bean lives in its own
            // validate namespace.
            qName = new javax.xml.namespace.QName("http://validate.hermes_api.service.evrinia.de", "HermesLogin");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.validate.HermesLogin.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

    }

    /**
     * Builds a new Axis Call for one invocation and copies each cached stub setting onto it. On
     * the stub's first use it also registers the 29 type mappings gathered by the constructor. Any
     * failure, checked or unchecked, is wrapped in an AxisFault, which is a RemoteException.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // Session maintenance is copied only when it was explicitly set on the stub; otherwise
            // the Call keeps its own default.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            // Username, password, endpoint, timeout and port name are each applied only when
            // non-null, so a null never replaces what _createCall set up.
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            // Every public method already refuses to run with a null cachedEndpoint, so when
            // reached through them this branch always sets the target address.
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Copies each custom property set on the stub. Keys are cast to String, so a
            // non-String key throws here and comes out as the AxisFault below.
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // All the type mapping information is registered
            // when the first call is made.
            // The type mapping information is actually registered in
            // the TypeMappingRegistry of the service, which
            // is the reason why registration is only needed for the first call.
            synchronized (this) {
                // The lock on the stub keeps two threads from both registering on the first call;
                // after the first call the body is skipped.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    // One index walks all four vectors, bounded by cachedSerFactories.size(). With
                    // 29 entries, i runs from 0 to 28, and each i reads the class, name and both
                    // factories of a single type.
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName =
                                (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Object x = cachedSerFactories.get(i);
                        // For bean entries, the Class overload of registerTypeMapping lets Axis
                        // build the factories. The final false keeps an existing mapping for the
                        // same class and name instead of forcing a replacement.
                        if (x instanceof Class) {
                            java.lang.Class sf = (java.lang.Class)
                                 cachedSerFactories.get(i);
                            java.lang.Class df = (java.lang.Class)
                                 cachedDeserFactories.get(i);
                            _call.registerTypeMapping(cls, qName, sf, df, false);
                        }
                        else if (x instanceof javax.xml.rpc.encoding.SerializerFactory) {
                            org.apache.axis.encoding.SerializerFactory sf = (org.apache.axis.encoding.SerializerFactory)
                                 cachedSerFactories.get(i);
                            org.apache.axis.encoding.DeserializerFactory df = (org.apache.axis.encoding.DeserializerFactory)
                                 cachedDeserFactories.get(i);
                            _call.registerTypeMapping(cls, qName, sf, df, false);
                        }
                    }
                }
            }
            // Each public method gets its own Call. Only the service-level type registry carries
            // over between calls.
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Wraps anything thrown in the try block, with the original Throwable kept as the
            // cause.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Sends one PropsCollectionOrder through slot 0 and returns the string reply. A fault whose
     * detail is a ServiceException surfaces as that exception; other failures surface as
     * RemoteException or AxisFault.
     */
    public java.lang.String propsCollectionRequest(de.evrinia.service.hermes_api.props.PropsCollectionOrder in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        // Checked before any Call is built. Without a cached endpoint the method fails at once
        // with NoEndPointException, a RemoteException, and nothing is sent.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 0 supplies the parameter and return metadata. The argument array is matched against
        // it by position, so slot and method must describe the same operation.
        _call.setOperation(_operations[0]);
        // A SOAPAction header is sent, with an empty value.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        // SOAP 1.1 is set on every call here, not only on the first call where createCall also
        // sets it.
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The RPC wrapper element takes this name in the service namespace, and it must match the
        // operation name the server expects.
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsCollectionRequest"));

        // Headers and attachments configured on the stub are copied onto this Call before sending.
        // extractAttachments later reads the reply's attachments back into the stub.
        setRequestHeaders(_call);
        setAttachments(_call);
 // One-element argument array matching the single in0 parameter in slot 0.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        // Axis may return a RemoteException as the result object instead of throwing it. It is
        // rethrown here so the caller sees an exception, not a return value.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // A null reply casts to null without error. A value of another class throws
                // ClassCastException, which the catch hands to the conversion fallback.
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                // JavaUtils.convert turns a reply deserialized into a different but convertible
                // type into String. If it cannot, the cast here fails and the exception leaves the
                // method.
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    // Checks AxisFault.detail: a RemoteException or ServiceException stored there is thrown
    // instead of the wrapper, so callers can catch the declared types directly.
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  // Any other fault, including one with no detail, propagates as the AxisFault itself.
  throw axisFaultException;
}
    }

    /**
     * Calls slot 1 with no arguments and returns the ListOfProductInfos bean. Endpoint check,
     * fault unwrapping and conversion fallback follow propsCollectionRequest.
     */
    public de.evrinia.service.hermes_api.props.ListOfProductInfos propsProductlnformation() throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 1 declares zero parameters, matching the empty argument array below.
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsProductlnformation"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // An empty Object array, not null, because the descriptor lists zero parameters.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ListOfProductInfos) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback for a reply that arrives as some class other than
                // ListOfProductInfos.
                return (de.evrinia.service.hermes_api.props.ListOfProductInfos) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ListOfProductInfos.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    // A ServiceException sent by the server arrives as the fault detail and is rethrown as-is.
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a PropsOrderSearchCriteria bean through slot 2 and returns the matching orders as a
     * ListOfPropsOrders bean.
     */
    public de.evrinia.service.hermes_api.props.ListOfPropsOrders propsGetPropsOrders(de.evrinia.service.hermes_api.props.PropsOrderSearchCriteria in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 2's descriptor declares the single in0 bean parameter used below.
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsGetPropsOrders"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The criteria bean is serialized through the mapping registered for PropsOrderSearchCriteria.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ListOfPropsOrders) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback when the reply is not already a ListOfPropsOrders.
                return (de.evrinia.service.hermes_api.props.ListOfPropsOrders) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ListOfPropsOrders.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a string and a short through slot 3 and returns a ShippingLabelPdf bean. Same control
     * flow as the other operations.
     */
    public de.evrinia.service.hermes_api.props.ShippingLabelPdf propsOrderPrintLabelPdf(java.lang.String in0, short in1) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 3 expects exactly two parameters, in this order: a string, then a short.
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsOrderPrintLabelPdf"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The primitive short is boxed because invoke takes Objects. For example, in1 = 2 becomes Short 2
 // and is written as an xsd:short following the descriptor.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0, new java.lang.Short(in1)});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ShippingLabelPdf) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ShippingLabelPdf.
                return (de.evrinia.service.hermes_api.props.ShippingLabelPdf) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ShippingLabelPdf.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends one string through slot 4 and returns the boolean the server replies with. Faults are
     * unwrapped as in the other operations.
     */
    public boolean propsOrderDelete(java.lang.String in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 4 maps the xsd:boolean reply to primitive boolean.
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsOrderDelete"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Single string argument in position in0.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // The reply is expected as a Boolean object and unboxed to the primitive result.
                return ((java.lang.Boolean) _resp).booleanValue();
            } catch (java.lang.Exception _exception) {
                // Converts the reply to boolean.class, then unboxes the Boolean that convert
                // returns.
                return ((java.lang.Boolean) org.apache.axis.utils.JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends one string through slot 5 and returns a ShippingStatus bean.
     */
    public de.evrinia.service.hermes_api.props.ShippingStatus propsReadShipmentStatus(java.lang.String in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 5 pairs the string parameter with the ShippingStatus return class.
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsReadShipmentStatus"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ShippingStatus) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ShippingStatus.
                return (de.evrinia.service.hermes_api.props.ShippingStatus) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ShippingStatus.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a Calendar through slot 6 and returns a boolean.
     */
    public boolean propsCollectionCancel(java.util.Calendar in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 6 types the Calendar argument as xsd:dateTime.
        _call.setOperation(_operations[6]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsCollectionCancel"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The Calendar is passed as-is; the dateTime mapping handles it during encoding.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // Boolean reply unboxed to primitive boolean, as in propsOrderDelete.
                return ((java.lang.Boolean) _resp).booleanValue();
            } catch (java.lang.Exception _exception) {
                return ((java.lang.Boolean) org.apache.axis.utils.JavaUtils.convert(_resp, boolean.class)).booleanValue();
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a PropsOrder and a short through slot 7 and returns a ShippingLabelPdf bean.
     */
    public de.evrinia.service.hermes_api.props.ShippingLabelPdf propsOrderSaveAndPrintLabelPdf(de.evrinia.service.hermes_api.props.PropsOrder in0, short in1) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 7 declares the PropsOrder first and the short second.
        _call.setOperation(_operations[7]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsOrderSaveAndPrintLabelPdf"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The argument order mirrors the descriptor, and the short is boxed into a Short.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0, new java.lang.Short(in1)});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ShippingLabelPdf) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ShippingLabelPdf.
                return (de.evrinia.service.hermes_api.props.ShippingLabelPdf) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ShippingLabelPdf.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a RequestedOrderNumbers bean through slot 8 and returns a MultipleShippingLabelsPdf
     * bean.
     */
    public de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf propsOrdersPrintLabelsPdf(de.evrinia.service.hermes_api.props.RequestedOrderNumbers in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 8 pairs the RequestedOrderNumbers parameter with the MultipleShippingLabelsPdf
        // return class.
        _call.setOperation(_operations[8]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsOrdersPrintLabelsPdf"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to MultipleShippingLabelsPdf.
                return (de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.MultipleShippingLabelsPdf.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a RequestedOrders bean through slot 9 and returns an ImportResult bean.
     */
    public de.evrinia.service.hermes_api.props.ImportResult propsImportOrders(de.evrinia.service.hermes_api.props.RequestedOrders in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 9 is the last descriptor built by _initOperationDesc1.
        _call.setOperation(_operations[9]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsImportOrders"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ImportResult) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ImportResult.
                return (de.evrinia.service.hermes_api.props.ImportResult) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ImportResult.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends the login bean through slot 10 and returns the server's string reply. This stub does
     * not store that string anywhere; a caller that needs it later has to keep it.
     */
    public java.lang.String propsUserLogin(de.evrinia.service.hermes_api.validate.HermesLogin in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 10 is the first descriptor built by _initOperationDesc2.
        _call.setOperation(_operations[10]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsUserLogin"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The login bean is serialized using the validate-namespace mapping registered last in the
 // constructor.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to String.
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a PropsOrder through slot 11 and returns a string reply.
     */
    public java.lang.String propsOrderSave(de.evrinia.service.hermes_api.props.PropsOrder in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 11 pairs the PropsOrder parameter with a string return.
        _call.setOperation(_operations[11]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsOrderSave"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to String.
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends a PropsOrder through slot 12 and returns a ShippingLabelJpeg bean. Unlike the PDF
     * variant, it takes no short argument.
     */
    public de.evrinia.service.hermes_api.props.ShippingLabelJpeg propsOrderSaveAndPrintLabelJpeg(de.evrinia.service.hermes_api.props.PropsOrder in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 12 declares a single PropsOrder parameter.
        _call.setOperation(_operations[12]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsOrderSaveAndPrintLabelJpeg"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // One-element array, matching the single parameter in slot 12.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ShippingLabelJpeg) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ShippingLabelJpeg.
                return (de.evrinia.service.hermes_api.props.ShippingLabelJpeg) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ShippingLabelJpeg.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Calls slot 13 with no arguments and returns the string reply. It needs a cached endpoint
     * like every other operation.
     */
    public java.lang.String propsCheckAvailability() throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 13 declares zero parameters.
        _call.setOperation(_operations[13]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsCheckAvailability"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // An empty argument array, because slot 13 declares no parameters.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to String.
                return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends two strings through slot 14 and returns a PropsOrderLong bean.
     */
    public de.evrinia.service.hermes_api.props.PropsOrderLong propsGetPropsOrder(java.lang.String in0, java.lang.String in1) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 14 declares in0 and in1, both strings.
        _call.setOperation(_operations[14]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsGetPropsOrder"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Both strings are sent in declaration order. Swapping them would bind each value to the other
 // parameter, because RPC matches by position.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0, in1});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.PropsOrderLong) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to PropsOrderLong.
                return (de.evrinia.service.hermes_api.props.PropsOrderLong) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.PropsOrderLong.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends one string through slot 15 and returns a ShippingLabelJpeg bean.
     */
    public de.evrinia.service.hermes_api.props.ShippingLabelJpeg propsOrderPrintLabelJpeg(java.lang.String in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 15 pairs the single string with the ShippingLabelJpeg return class.
        _call.setOperation(_operations[15]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsOrderPrintLabelJpeg"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ShippingLabelJpeg) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ShippingLabelJpeg.
                return (de.evrinia.service.hermes_api.props.ShippingLabelJpeg) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ShippingLabelJpeg.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Calls slot 16 with no arguments and returns a ListOfProducts bean.
     */
    public de.evrinia.service.hermes_api.props.ListOfProducts propsListOfProductsATG() throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 16 declares zero parameters.
        _call.setOperation(_operations[16]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsListOfProductsATG"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // An empty argument array, because slot 16 declares no parameters.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ListOfProducts) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ListOfProducts.
                return (de.evrinia.service.hermes_api.props.ListOfProducts) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ListOfProducts.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  throw axisFaultException;
}
    }

    /**
     * Sends two Calendars and a boolean through slot 17 and returns a ListOfPropsCollectionOrders
     * bean.
     */
    public de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders propsGetCollectionOrders(java.util.Calendar in0, java.util.Calendar in1, boolean in2) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        // Slot 17 is the last descriptor and the only one with three parameters.
        _call.setOperation(_operations[17]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "propsGetCollectionOrders"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // The two Calendars are passed as-is. The primitive boolean is boxed into a Boolean to fill the
 // third position, matching the xsd:boolean in the descriptor.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0, in1, new java.lang.Boolean(in2)});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders) _resp;
            } catch (java.lang.Exception _exception) {
                // Conversion fallback to ListOfPropsCollectionOrders.
                return (de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.props.ListOfPropsCollectionOrders.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  // As in every operation, a fault without a RemoteException or ServiceException detail reaches
  // the caller as the AxisFault itself.
  throw axisFaultException;
}
    }

}
