package feature.configure.order;

import belvalio.OrderDefault;

/**
 * A numeric value of the presets, stored in the preset's raw value through a converter (e.g.
 * ticks or percent to a price offset); an unset raw value stands for the converter's default.
 */
class OrderValueModel
{

    /** Turns stored raw values into numbers and back. */
    static class Converter
    {
        private final double scale;
        private final Object defaultValue;

        Converter(double scale, Object defaultValue)
        {
            this.scale = scale;
            this.defaultValue = defaultValue;
        }

        double toDouble(Object raw)
        {
            return raw instanceof Number ? ((Number) raw).doubleValue() * scale
                    : raw == null ? 0 : Double.parseDouble(raw.toString()) * scale;
        }

        Object fromDouble(double value)
        {
            return Double.valueOf(value / scale);
        }

        boolean differs(Object a, Object b)
        {
            return Math.abs(toDouble(a) - toDouble(b)) > 1e-9;
        }

        Object getDefault()
        {
            return defaultValue;
        }
    }

    private final Converter converter;
    private final OrderValueAccessor accessor;

    OrderValueModel(double scale, Object defaultValue, boolean converted)
    {
        this.converter = new Converter(scale, defaultValue);
        this.accessor = converted ? (OrderValueAccessor) new ConvertedValueAccessor(this) : new DirectValueAccessor(this);
    }

    OrderValueAccessor getAccessor()
    {
        return accessor;
    }

    static Converter getConverter(OrderValueModel model)
    {
        return model.converter;
    }

    /** An unset raw value stands for the default. */
    static Object resolve(OrderValueModel model, Object raw)
    {
        return raw != null ? raw : model.converter.getDefault();
    }

    static double readValue(OrderValueModel model, OrderDefault order)
    {
        return model.converter.toDouble(resolve(model, order.getRawValue()));
    }

    static void writeValue(OrderValueModel model, OrderDefault order, double value)
    {
        order.setRawValue(model.converter.fromDouble(value));
    }

    static boolean isValueModified(OrderValueModel model, OrderDefault order)
    {
        return model.converter.differs(resolve(model, order.getRawValue()), model.converter.getDefault());
    }
}
