/*
 * Carries the declared year plus eight boolean switches that validators read to decide which
 * deductions and limit schemes apply. There is no logic: each field is only read and written
 * through its own getter and setter. Nothing derives the switches from the year, so whoever builds
 * an instance must set them consistently. DatosPrueba.normativa in the tests shows one such
 * mapping from a year to all eight flags.
 */
package ec.gov.sri.anexo.rdep.dto;

/**
 * Normativa vigente para el año declarado: qué rubros y límites se aplican.
 */
public class Normativa {

    /**
     * Primitive fields default to 0 and false, so an instance whose setters were never called
     * reports year 0 with every switch off.
     */
    private int anioDeclaracion;
    private boolean inclusionGastosPersonales;
    private boolean enPeriodoDeVigenciaEducacion;
    /**
     * Unlike the open-ended Desde2018 switches, the test fixture turns this one on only when the
     * year is exactly 2017.
     */
    private boolean inclusionArteYCulturaSolo2017;
    private boolean seIncluyeEducacionArteYCulturaDesde2018;
    private boolean seIncluyeEnfermedadCatastroficaDesde2018;
    /**
     * The fixture limits this switch to 2020 through 2022, so a later year switches it off again.
     */
    private boolean anexoEnPeriodoDeVigenciaParaRubroTurismo;
    private boolean anexoEnPeriodoDeLimitesDiferenciadosGalapagos;
    /**
     * The fixture sets this from 2018 on, the same threshold it uses for the Galápagos and
     * catastrophic-illness switches.
     */
    private boolean anexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad;

    public int getAnioDeclaracion() {
        return anioDeclaracion;
    }

    public void setAnioDeclaracion(int anioDeclaracion) {
        this.anioDeclaracion = anioDeclaracion;
    }

    public boolean isInclusionGastosPersonales() {
        return inclusionGastosPersonales;
    }

    public void setInclusionGastosPersonales(boolean inclusionGastosPersonales) {
        this.inclusionGastosPersonales = inclusionGastosPersonales;
    }

    public boolean isEnPeriodoDeVigenciaEducacion() {
        return enPeriodoDeVigenciaEducacion;
    }

    public void setEnPeriodoDeVigenciaEducacion(boolean enPeriodoDeVigenciaEducacion) {
        this.enPeriodoDeVigenciaEducacion = enPeriodoDeVigenciaEducacion;
    }

    public boolean isInclusionArteYCulturaSolo2017() {
        return inclusionArteYCulturaSolo2017;
    }

    public void setInclusionArteYCulturaSolo2017(boolean inclusionArteYCulturaSolo2017) {
        this.inclusionArteYCulturaSolo2017 = inclusionArteYCulturaSolo2017;
    }

    public boolean isSeIncluyeEducacionArteYCulturaDesde2018() {
        return seIncluyeEducacionArteYCulturaDesde2018;
    }

    public void setSeIncluyeEducacionArteYCulturaDesde2018(boolean seIncluyeEducacionArteYCulturaDesde2018) {
        this.seIncluyeEducacionArteYCulturaDesde2018 = seIncluyeEducacionArteYCulturaDesde2018;
    }

    public boolean isSeIncluyeEnfermedadCatastroficaDesde2018() {
        return seIncluyeEnfermedadCatastroficaDesde2018;
    }

    public void setSeIncluyeEnfermedadCatastroficaDesde2018(boolean seIncluyeEnfermedadCatastroficaDesde2018) {
        this.seIncluyeEnfermedadCatastroficaDesde2018 = seIncluyeEnfermedadCatastroficaDesde2018;
    }

    public boolean isAnexoEnPeriodoDeVigenciaParaRubroTurismo() {
        return anexoEnPeriodoDeVigenciaParaRubroTurismo;
    }

    public void setAnexoEnPeriodoDeVigenciaParaRubroTurismo(boolean anexoEnPeriodoDeVigenciaParaRubroTurismo) {
        this.anexoEnPeriodoDeVigenciaParaRubroTurismo = anexoEnPeriodoDeVigenciaParaRubroTurismo;
    }

    public boolean isAnexoEnPeriodoDeLimitesDiferenciadosGalapagos() {
        return anexoEnPeriodoDeLimitesDiferenciadosGalapagos;
    }

    public void setAnexoEnPeriodoDeLimitesDiferenciadosGalapagos(boolean anexoEnPeriodoDeLimitesDiferenciadosGalapagos) {
        this.anexoEnPeriodoDeLimitesDiferenciadosGalapagos = anexoEnPeriodoDeLimitesDiferenciadosGalapagos;
    }

    public boolean isAnexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad() {
        return anexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad;
    }

    public void setAnexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad(boolean anexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad) {
        this.anexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad = anexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad;
    }
}
