package COM.elrolix.utility.i18n;

/**
 *	FMEResourceUtilConstants defines a list of String constants.
 *
 *<br>
 */
public interface FMEResourceUtilConstants {
	/**
	 * Specify the name of directory storing publisher message resources
	 */
	String kPublishers = "publishers";
	
	/**
	 * Specify the name of directory storing subscriber message resources
	 */
	String kSubscribers = "subscribers";
	
	/**
	 * Specify the name of directory storing service message resources
	 */
	String kClients = "clients";
	
    /**
	 * Publisher property files name
	 */
	String kPublisherProperties = "publisherProperties";

    /**
	 * Subscriber propertiy files name
	 */
	String kSubscriberProperties = "subscriberProperties";
	
    /**
	 * Service property files name
	 */
	String kServiceProperties = "serviceProperties";
	
    /**
	 * Notification property files name
	 */
	String kNotificationConfigs = "notificationConfigs";
	
    /**
	 * Gui config parameter name in property files
	 */
	String kGuiAttrConfig = "gui_config";
	
    /**
	 * Specify the delimiter in property files
	 */
	String kPropertyDelimiter = "-";
	
    /**
	 * Specify the delimiter to separate two neighboring parameter configurations, e.g. key: ParameterName, value -> %parameterConfig2%.
	 */
	String kGuiAttrConfigDelimiter = "%";

    /**
	 * Specify the delimiter to separate parameters defined in one specific configuration, e.g. key:parameterName, value -> parameterConfig2,123456.
	 */
	String kGuiAttrConfigValueDelimiter = ",";
}
