package scanner;

/**
 * Editable description of one scan, extending ContentSettings. Name, instrument, scan type,
 * description, advanced filter, setting values, code, label, row limit and location contract ID
 * each have a getter and setter. The state flags are read-only, and apply() is an extra step.
 * MarketScannerPanel treats a row limit of -1 as unlimited and a locked scan as blocking the add
 * action.
 */
public interface ScanConfig extends ContentSettings
{
	public String getName();
	public Instrument getInstrument();
	public ScanType getScanType();
	public String getDescription();
	public AdvancedFilter getAdvancedFilter();
	public SettingValueList getSettings();
	public String getCode();
	public String getLabel();
	public boolean isEnabled();
	public boolean isActive();
	public boolean isReady();
	public boolean isLocked();
	public void setName( String name);
	public void setInstrument( Instrument instrument);
	public void setScanType( ScanType type);
	public void setDescription( String description);
	public void setAdvancedFilter( AdvancedFilter filter);
	public void setSettings( SettingValueList settings);
	public void setCode( String code);
	public void setLabel( String label);
	public ScannerType getType();
	public int getMaxItems();
	public void setMaxItems( int maxItems);
	public int getLocationContractID();
	public void setLocationContractID( int locationContractID);
	public void apply();
	public boolean isVisible();
	public boolean isSelected();
}
