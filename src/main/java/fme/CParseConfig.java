package fme;

import java.util.Properties;

/**
 * Settings read from the configuration file, key=value a line.
 */
class CParseConfig {
    static Properties hconfig = new Properties();
}
