package belvalio;

/**
 * Settings that name the directory trades are exported to.
 */
public interface IExportSettings {

    String getExportDir();
}
