/**
 * PriPSSoapBindingStub.java
 *
 * This file was auto-generated from WSDL
 * by the Apache Axis 1.4 Apr 22, 2006 (06:55:48 PDT) WSDL2Java emitter.
 */

package de.evrinia.service.hermes_api;

/**
 * Turns each PriPS interface method into a SOAP 1.1 RPC/encoded request against a cached endpoint
 * and hands back the typed reply. A static block fills one shared table of operation descriptions,
 * covering parameters, return type and the ServiceException fault, and each public method reads
 * its entry by a fixed index. The constructor fills four parallel lists that pair XML type names
 * with Java classes and serializer factories. createCall copies the stub's cached credentials,
 * endpoint, timeout and properties onto a fresh Call and registers those mappings once per stub.
 * Every operation needs an endpoint before it invokes, and a fault whose detail is a
 * RemoteException or ServiceException is rethrown as that detail object.
 */
public class PriPSSoapBindingStub extends org.apache.axis.client.Stub implements de.evrinia.service.hermes_api.PriPS {
    /**
     * Four parallel lists filled in lockstep by the constructor: entry i of each describes one
     * type mapping (Java class, XML type name, serializer factory, deserializer factory).
     * createCall reads all four at the same index, so a new mapping must be appended to every list
     * in the same order, or classes get paired with the wrong names or factories.
     */
    private java.util.Vector cachedSerClasses = new java.util.Vector();
    private java.util.Vector cachedSerQNames = new java.util.Vector();
    private java.util.Vector cachedSerFactories = new java.util.Vector();
    private java.util.Vector cachedDeserFactories = new java.util.Vector();

    /**
     * Shared by all stub instances and filled once when the class loads. Each public operation
     * method reads one slot by a hard-coded index, so slot k here must describe the operation
     * whose method uses _operations[k].
     */
    static org.apache.axis.description.OperationDesc [] _operations;

    static {
        // Size 8 matches the slots 0 to 7 written below. Adding an operation needs a larger array
        // and a new index, or the store throws ArrayIndexOutOfBoundsException during class
        // initialization and the class cannot be used at all.
        _operations = new org.apache.axis.description.OperationDesc[8];
        _initOperationDesc1();
    }

    /**
     * Builds one descriptor per remote operation and reuses the oper and param variables: each
     * block creates a fresh descriptor, adds its parameters in call order, sets return type, class
     * and element name, marks it RPC/encoded, attaches the shared fault description and stores it
     * in its slot.
     */
    private static void _initOperationDesc1(){
        org.apache.axis.description.OperationDesc oper;
        org.apache.axis.description.ParameterDesc param;
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsOrderForBulkyLuggage");
        // Parameters are positional: the element names in0, in1 and in2, all in an empty
        // namespace, must line up with the order of values in the Object array the matching method
        // passes to invoke. The two false flags keep the parameter in the SOAP body rather than in
        // a header.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderRequestNonparcel"), de.evrinia.service.hermes_api.prips.OrderRequestNonparcel.class, false, false);
        oper.addParameter(param);
        // An xsd:int parameter maps to Java int; the operation method boxes it into an Integer
        // before invoking.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in1"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in2"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        // The return XML type and the return class must agree with a mapping registered in the
        // constructor, here the OrderConfirmationNonparcel bean, so the reply element can be read
        // into that class.
        oper.setReturnType(new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderConfirmationNonparcel"));
        oper.setReturnClass(de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsOrderForBulkyLuggageReturn"));
        // RPC style with encoded use: the body carries a wrapper element named after the
        // operation, holding the arguments as SOAP-encoded values, which is why the constructor
        // registers encoded array and bean mappings.
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        // Maps a fault element with this name to ServiceException, whose XML type is registered as
        // a bean in the constructor; the final true marks the fault type as complex. All eight
        // operations attach an identical fault description, so any of them may surface a
        // ServiceException.
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        // Slot 0 is read by pripsOrderForBulkyLuggage, which sends one request bean and two ints.
        _operations[0] = oper;

        // Slot 1 takes one OrderRequest bean and returns a ShippingLabelPdf bean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsOrderPrintLabelPdf");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderRequest"), de.evrinia.service.hermes_api.prips.OrderRequest.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "ShippingLabelPdf"));
        oper.setReturnClass(de.evrinia.service.hermes_api.prips.ShippingLabelPdf.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsOrderPrintLabelPdfReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[1] = oper;

        // Slot 2 mirrors slot 0 with only one int parameter, so its method passes a two-element
        // argument array.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsOrderForLuggage");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderRequestNonparcel"), de.evrinia.service.hermes_api.prips.OrderRequestNonparcel.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in1"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderConfirmationNonparcel"));
        oper.setReturnClass(de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsOrderForLuggageReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[2] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsReadShipmentStatus");
        // Slot 3 takes a single string typed as soapenc:string rather than xsd:string, in line
        // with the encoded style; its reply is a ShippingStatus bean.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"), java.lang.String.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "ShippingStatus"));
        oper.setReturnClass(de.evrinia.service.hermes_api.prips.ShippingStatus.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsReadShipmentStatusReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[3] = oper;

        // Slot 4 declares no parameters, so its method invokes with an empty argument array; the
        // reply is a single soapenc string.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsCheckAvailability");
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsCheckAvailabilityReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[4] = oper;

        // Slot 5 has the same parameter list and return type as slot 0; only the operation name
        // differs.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsOrderForBicycles");
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderRequestNonparcel"), de.evrinia.service.hermes_api.prips.OrderRequestNonparcel.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in1"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in2"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderConfirmationNonparcel"));
        oper.setReturnClass(de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsOrderForBicyclesReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[5] = oper;

        // Slot 6 also takes no arguments and returns a ListOfProducts bean.
        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsListOfProductsExDeu");
        oper.setReturnType(new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "ListOfProducts"));
        oper.setReturnClass(de.evrinia.service.hermes_api.prips.ListOfProducts.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsListOfProductsExDeuReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[6] = oper;

        oper = new org.apache.axis.description.OperationDesc();
        oper.setName("pripsUserLogin");
        // Slot 7 sends a login bean whose type lives in a different namespace from the order
        // beans, and returns a string; that bean is the last mapping the constructor registers.
        param = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://validate.hermes_api.service.evrinia.de", "HermesLogin"), de.evrinia.service.hermes_api.validate.HermesLogin.class, false, false);
        oper.addParameter(param);
        oper.setReturnType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "pripsUserLoginReturn"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        oper.addFault(new org.apache.axis.description.FaultDesc(
                      new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "fault"),
                      "de.evrinia.service.common.exception.ServiceException",
                      new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException"), 
                      true
                     ));
        _operations[7] = oper;

    }

    /**
     * Delegates with a null service, so a new Axis Service is created and no endpoint is cached;
     * each operation then fails with NoEndPointException until an endpoint is supplied.
     */
    public PriPSSoapBindingStub() throws org.apache.axis.AxisFault {
         this(null);
    }

    /**
     * The endpoint can only be stored after this(service) returns, because Java requires the
     * delegating constructor call to come first; the type-mapping lists are therefore built before
     * the URL is cached.
     */
    public PriPSSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
         this(service);
         // Each operation method checks this field before building a Call, and createCall copies
         // it onto every new Call as the target address.
         super.cachedEndpoint = endpointURL;
    }

    /**
     * Builds the type-mapping lists but registers nothing yet; registration happens lazily in
     * createCall. A null service is replaced by a new Axis client Service. A supplied service is
     * then cast to the Axis client Service class, so a JAX-RPC Service of any other class makes
     * this constructor throw ClassCastException.
     */
    public PriPSSoapBindingStub(javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
            // Scratch variables reused by every mapping block below. The bean factories are kept
            // as Class objects, which createCall recognizes with instanceof Class and registers
            // through the class-based overload.
            java.lang.Class cls;
            javax.xml.namespace.QName qName;
            javax.xml.namespace.QName qName2;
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
            // Bean entries: each complex type is mapped to its Java bean class with the bean
            // serializer and deserializer factory classes, appended at the same position in all
            // four lists.
            qName = new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ExceptionItem");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.common.exception.ExceptionItem.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // The fault type is mapped as a plain bean too, so a fault detail can be read into a
            // ServiceException, with its ExceptionItem array filled through the array mapping
            // registered further down.
            qName = new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ServiceException");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.common.exception.ServiceException.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // Array entries differ from bean entries: instead of factory classes they store
            // factory instances built for the element type, and createCall tells the two kinds
            // apart with instanceof. qName first names the SOAP array type and is then overwritten
            // with the component type handed to the serializer factory.
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_soapenc_string");
            cachedSerQNames.add(qName);
            cls = java.lang.String[].class;
            cachedSerClasses.add(cls);
            // Reusing qName here does not disturb the list, because add stored a reference to the
            // earlier QName object, not the variable itself.
            qName = new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "string");
            qName2 = null;
            // The serializer factory receives the component type; the null second name passes no
            // component element name.
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            // The deserializer side is built without a component type, unlike the serializer
            // created just before it.
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // Same pattern for arrays of the nested beans; each component QName equals the name
            // under which the matching bean class is registered further down.
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns1_DeliveryDestination");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.DeliveryDestination[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "DeliveryDestination");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns1_Feature");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Feature[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Feature");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns1_Product");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Product[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Product");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns1_Surcharge");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Surcharge[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Surcharge");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // This mapping covers the exceptionItems array property of the ServiceException bean
            // registered above.
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_tns2_ExceptionItem");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.common.exception.ExceptionItem[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://exception.common.service.evrinia.de", "ExceptionItem");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // Primitive boolean arrays map to xsd:boolean components; boolean[] rather than
            // Boolean[] is the registered class.
            qName = new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "ArrayOf_xsd_boolean");
            cachedSerQNames.add(qName);
            cls = boolean[].class;
            cachedSerClasses.add(cls);
            qName = new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean");
            qName2 = null;
            cachedSerFactories.add(new org.apache.axis.encoding.ser.ArraySerializerFactory(qName, qName2));
            cachedDeserFactories.add(new org.apache.axis.encoding.ser.ArrayDeserializerFactory());

            // From here on each nested bean class gets the bean factory pair, in the same
            // namespace as the operation return types in the static block.
            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "DeliveryDestination");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.DeliveryDestination.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Feature");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Feature.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "ListOfProducts");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.ListOfProducts.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderConfirmationNonparcel");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderDetails");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.OrderDetails.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderRequest");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.OrderRequest.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "OrderRequestNonparcel");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.OrderRequestNonparcel.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Parcel");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Parcel.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Product");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Product.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Receiver");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Receiver.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Shipper");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Shipper.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "ShippingLabelPdf");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.ShippingLabelPdf.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "ShippingStatus");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.ShippingStatus.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            qName = new javax.xml.namespace.QName("http://prips.hermes_api.service.evrinia.de", "Surcharge");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.prips.Surcharge.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

            // This is the last entry. Counting every block, each list now holds 24 items, so the
            // loop in createCall runs i from 0 to 23.
            qName = new javax.xml.namespace.QName("http://validate.hermes_api.service.evrinia.de", "HermesLogin");
            cachedSerQNames.add(qName);
            cls = de.evrinia.service.hermes_api.validate.HermesLogin.class;
            cachedSerClasses.add(cls);
            cachedSerFactories.add(beansf);
            cachedDeserFactories.add(beandf);

    }

    /**
     * Creates a fresh Call for one invocation; the caller still sets the operation, SOAPAction and
     * operation name before invoking. Settings cached on the stub are copied only when they were
     * set, so the Call keeps its own defaults otherwise.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // Session handling is copied only when it was explicitly configured on the stub.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            // Credentials and endpoint are applied to each new Call separately, so changing them
            // on the stub affects only operations started afterwards, not Calls already built.
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            // The cached timeout is an Integer, so null means none was set on the stub.
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Every custom property on the stub is copied onto the Call. The cast assumes each key
            // is a String; a key of any other type fails here and is reported through the
            // AxisFault thrown by the catch below.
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
                // The lock on the stub keeps two threads from both passing the first-call test and
                // registering the mappings twice; once firstCall() has returned true, later calls
                // skip the loop.
                if (firstCall()) {
                    // must set encoding style before registering serializers
                    _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    // Loops by the serializer list size and reads the other three lists at the
                    // same index, relying on the lockstep rule of the constructor.
                    for (int i = 0; i < cachedSerFactories.size(); ++i) {
                        java.lang.Class cls = (java.lang.Class) cachedSerClasses.get(i);
                        javax.xml.namespace.QName qName =
                                (javax.xml.namespace.QName) cachedSerQNames.get(i);
                        java.lang.Object x = cachedSerFactories.get(i);
                        // Bean entries hold factory classes and use the class-based
                        // registerTypeMapping overload; array entries hold factory instances and
                        // take the branch below.
                        if (x instanceof Class) {
                            java.lang.Class sf = (java.lang.Class)
                                 cachedSerFactories.get(i);
                            java.lang.Class df = (java.lang.Class)
                                 cachedDeserFactories.get(i);
                            _call.registerTypeMapping(cls, qName, sf, df, false);
                        }
                        else if (x instanceof javax.xml.rpc.encoding.SerializerFactory) {
                            // The instanceof test checks the JAX-RPC interface but the casts
                            // target the Axis factory interfaces; the array factories built in the
                            // constructor satisfy both.
                            org.apache.axis.encoding.SerializerFactory sf = (org.apache.axis.encoding.SerializerFactory)
                                 cachedSerFactories.get(i);
                            org.apache.axis.encoding.DeserializerFactory df = (org.apache.axis.encoding.DeserializerFactory)
                                 cachedDeserFactories.get(i);
                            _call.registerTypeMapping(cls, qName, sf, df, false);
                        }
                    }
                }
            }
            // Each operation method obtains its own Call from here, configures it and invokes it
            // once.
            return _call;
        }
        catch (java.lang.Throwable _t) {
            // Any failure while building or configuring the Call, including a ClassCastException
            // from the loops above, is wrapped with its cause into an AxisFault, so callers only
            // see a RemoteException.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * Sends the request bean and two ints in the positional order in0, in1, in2 that slot 0
     * declares, and returns the confirmation bean. The remaining operation methods repeat this
     * flow with their own slot, arguments and return type.
     */
    public de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel pripsOrderForBulkyLuggage(de.evrinia.service.hermes_api.prips.OrderRequestNonparcel in0, int in1, int in2) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        // Checked before any Call is built, so a stub without an endpoint fails here without any
        // network access.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        // createCall sits outside the try below, so its AxisFault reaches the caller directly,
        // without detail unwrapping.
        org.apache.axis.client.Call _call = createCall();
        // Slot 0 supplies the parameter, return and fault descriptions; a wrong index would encode
        // the arguments against another operation's signature.
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        // SOAPAction is enabled but empty, so the operation is identified only by the body element
        // named next.
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // This QName becomes the RPC wrapper element in the body; its namespace differs from the
        // one used for the bean types.
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsOrderForBulkyLuggage"));

        // Headers and attachments configured on the stub are applied just before invoking; reply
        // attachments are collected only after a reply that is not an exception.
        setRequestHeaders(_call);
        setAttachments(_call);
 // invoke returns the deserialized return value. The ints are boxed because the argument array
 // holds objects: in1 = 2 and in2 = 5 are sent as Integer 2 and Integer 5 in the elements in1 and
 // in2.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0, new java.lang.Integer(in1), new java.lang.Integer(in2)});

        // A RemoteException returned as a value is thrown. If it is an AxisFault, the catch below
        // still inspects its detail, because this throw lies inside the try.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                // A direct cast is tried first; if the reply arrived as another type, the
                // ClassCastException falls through to JavaUtils.convert, which attempts a
                // conversion to the declared return class.
                return (de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel) _resp;
            } catch (java.lang.Exception _exception) {
                return (de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel.class);
            }
        }
  } catch (org.apache.axis.AxisFault axisFaultException) {
    // A fault whose detail holds an exception is unwrapped: the detail object itself is thrown,
    // keeping its runtime type, so a ServiceException detail reaches callers that catch
    // ServiceException even though, as an AxisFault, it already passes the RemoteException test.
    if (axisFaultException.detail != null) {
        if (axisFaultException.detail instanceof java.rmi.RemoteException) {
              throw (java.rmi.RemoteException) axisFaultException.detail;
         }
        if (axisFaultException.detail instanceof de.evrinia.service.common.exception.ServiceException) {
              throw (de.evrinia.service.common.exception.ServiceException) axisFaultException.detail;
         }
   }
  // A fault with no detail, or with a detail of another type, propagates unchanged as the original
  // AxisFault.
  throw axisFaultException;
}
    }

    /**
     * Same flow using slot 1: one OrderRequest bean in, the PDF label bean out.
     */
    public de.evrinia.service.hermes_api.prips.ShippingLabelPdf pripsOrderPrintLabelPdf(de.evrinia.service.hermes_api.prips.OrderRequest in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[1]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsOrderPrintLabelPdf"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // A single-element argument array matches the one in0 parameter of slot 1.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.prips.ShippingLabelPdf) _resp;
            } catch (java.lang.Exception _exception) {
                return (de.evrinia.service.hermes_api.prips.ShippingLabelPdf) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.prips.ShippingLabelPdf.class);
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
     * Uses slot 2; unlike pripsOrderForBulkyLuggage it takes one int, so the argument array has
     * two elements.
     */
    public de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel pripsOrderForLuggage(de.evrinia.service.hermes_api.prips.OrderRequestNonparcel in0, int in1) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[2]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsOrderForLuggage"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Example: in1 = 4 becomes the array {in0, Integer 4}, sent as the elements in0 and in1.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0, new java.lang.Integer(in1)});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel) _resp;
            } catch (java.lang.Exception _exception) {
                return (de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel.class);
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
     * Uses slot 3; in0 is passed to invoke as it is, so a null value is not rejected by this
     * method.
     */
    public de.evrinia.service.hermes_api.prips.ShippingStatus pripsReadShipmentStatus(java.lang.String in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[3]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsReadShipmentStatus"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.prips.ShippingStatus) _resp;
            } catch (java.lang.Exception _exception) {
                return (de.evrinia.service.hermes_api.prips.ShippingStatus) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.prips.ShippingStatus.class);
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
     * Uses slot 4 and sends no arguments; the result is the service's string, converted with
     * JavaUtils.convert only when the reply is not already a String.
     */
    public java.lang.String pripsCheckAvailability() throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[4]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsCheckAvailability"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // An empty array, not null, is passed because slot 4 declares no parameters.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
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
     * Uses slot 5, taking the same request bean and two ints as pripsOrderForBulkyLuggage; only
     * the operation name sent in the body differs.
     */
    public de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel pripsOrderForBicycles(de.evrinia.service.hermes_api.prips.OrderRequestNonparcel in0, int in1, int in2) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[5]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsOrderForBicycles"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Argument order must stay in0, in1, in2 to match the parameter order declared in slot 5.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0, new java.lang.Integer(in1), new java.lang.Integer(in2)});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel) _resp;
            } catch (java.lang.Exception _exception) {
                return (de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.prips.OrderConfirmationNonparcel.class);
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
     * Uses slot 6 and sends no arguments; the reply is cast or converted to ListOfProducts.
     */
    public de.evrinia.service.hermes_api.prips.ListOfProducts pripsListOfProductsExDeu() throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[6]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsListOfProductsExDeu"));

        setRequestHeaders(_call);
        setAttachments(_call);
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (de.evrinia.service.hermes_api.prips.ListOfProducts) _resp;
            } catch (java.lang.Exception _exception) {
                return (de.evrinia.service.hermes_api.prips.ListOfProducts) org.apache.axis.utils.JavaUtils.convert(_resp, de.evrinia.service.hermes_api.prips.ListOfProducts.class);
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
     * Uses slot 7: sends the login bean and returns the string reply as is; this stub stores
     * nothing from it, so any later use of the result is up to the caller.
     */
    public java.lang.String pripsUserLogin(de.evrinia.service.hermes_api.validate.HermesLogin in0) throws java.rmi.RemoteException, de.evrinia.service.common.exception.ServiceException {
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[7]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://hermes_api.service.evrinia.de", "pripsUserLogin"));

        setRequestHeaders(_call);
        setAttachments(_call);
 // Faults here are unwrapped like those of the other operations: a ServiceException detail is
 // thrown as itself, anything else as the AxisFault.
 try {        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {in0});

        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        else {
            extractAttachments(_call);
            try {
                return (java.lang.String) _resp;
            } catch (java.lang.Exception _exception) {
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

}
