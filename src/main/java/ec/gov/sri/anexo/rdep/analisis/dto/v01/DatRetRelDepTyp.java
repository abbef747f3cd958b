/*
 * Mutable record of one employee's amounts: an EmpleadoType reference plus 26 BigDecimal fields.
 * Each field has a getter and setter that store and return the argument unchanged. No setter
 * checks sign, scale or null, and no field has a default other than null. Any rules between these
 * amounts come from the code that reads the record, not from here.
 */
package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import java.math.BigDecimal;

/**
 * Detalle de retenciones en relación de dependencia de un empleado.
 */
public class DatRetRelDepTyp {

    /**
     * Held by reference: the setter keeps the caller's object and the getter returns that same
     * object, so later changes to it are seen through this record.
     */
    private EmpleadoType empleado;
    /**
     * Like every BigDecimal field below, this starts null and keeps the scale it was given. So
     * "2500" and "2500.00" differ under equals but are equal under compareTo, which is what the
     * Validador helpers use. Callers that want a zero must set BigDecimal.ZERO themselves, as
     * Ejemplo does.
     */
    private BigDecimal suelSal;
    private BigDecimal sobSuelComRemu;
    private BigDecimal partUtil;
    private BigDecimal intGrabGen;
    private BigDecimal impRentEmpl;
    private BigDecimal ingGravConEsteEmpl;
    private BigDecimal decimTer;
    private BigDecimal decimCuar;
    private BigDecimal salarioDigno;
    private BigDecimal exoDiscap;
    private BigDecimal exoTerEd;
    private BigDecimal apoPerIess;
    private BigDecimal aporPerIessConOtrosEmpls;
    /**
     * These five deduc fields are the amounts Ejemplo subtracts in its worked base: 4,000 + 1,000
     * + 2,000 + 500 + 1,500 = 9,000.
     */
    private BigDecimal deducAliement;
    private BigDecimal deducEduca;
    private BigDecimal deducSalud;
    private BigDecimal deducVestim;
    private BigDecimal deducVivienda;
    private BigDecimal deducArtycult;
    private BigDecimal deducEducartcult;
    private BigDecimal deduccionTurismo;
    /**
     * In Ejemplo, this is 30,000.00 − 2,835.00 − 9,000.00 = 18,165.00. Nothing in this class
     * computes or checks that.
     */
    private BigDecimal basImp;
    private BigDecimal impRentCaus;
    private BigDecimal valImpAsuEsteEmpl;
    /**
     * Ejemplo sets this equal to impRentCaus, 553.80. The class does not tie the two fields
     * together.
     */
    private BigDecimal valRet;
    private BigDecimal valRetAsuOtrosEmpls;

    public EmpleadoType getEmpleado() {
        return empleado;
    }

    public void setEmpleado(EmpleadoType empleado) {
        this.empleado = empleado;
    }

    public BigDecimal getSuelSal() {
        return suelSal;
    }

    public void setSuelSal(BigDecimal suelSal) {
        this.suelSal = suelSal;
    }

    public BigDecimal getSobSuelComRemu() {
        return sobSuelComRemu;
    }

    public void setSobSuelComRemu(BigDecimal sobSuelComRemu) {
        this.sobSuelComRemu = sobSuelComRemu;
    }

    public BigDecimal getPartUtil() {
        return partUtil;
    }

    public void setPartUtil(BigDecimal partUtil) {
        this.partUtil = partUtil;
    }

    public BigDecimal getIntGrabGen() {
        return intGrabGen;
    }

    public void setIntGrabGen(BigDecimal intGrabGen) {
        this.intGrabGen = intGrabGen;
    }

    public BigDecimal getImpRentEmpl() {
        return impRentEmpl;
    }

    public void setImpRentEmpl(BigDecimal impRentEmpl) {
        this.impRentEmpl = impRentEmpl;
    }

    public BigDecimal getIngGravConEsteEmpl() {
        return ingGravConEsteEmpl;
    }

    public void setIngGravConEsteEmpl(BigDecimal ingGravConEsteEmpl) {
        this.ingGravConEsteEmpl = ingGravConEsteEmpl;
    }

    public BigDecimal getDecimTer() {
        return decimTer;
    }

    public void setDecimTer(BigDecimal decimTer) {
        this.decimTer = decimTer;
    }

    public BigDecimal getDecimCuar() {
        return decimCuar;
    }

    public void setDecimCuar(BigDecimal decimCuar) {
        this.decimCuar = decimCuar;
    }

    public BigDecimal getSalarioDigno() {
        return salarioDigno;
    }

    public void setSalarioDigno(BigDecimal salarioDigno) {
        this.salarioDigno = salarioDigno;
    }

    public BigDecimal getExoDiscap() {
        return exoDiscap;
    }

    public void setExoDiscap(BigDecimal exoDiscap) {
        this.exoDiscap = exoDiscap;
    }

    public BigDecimal getExoTerEd() {
        return exoTerEd;
    }

    public void setExoTerEd(BigDecimal exoTerEd) {
        this.exoTerEd = exoTerEd;
    }

    public BigDecimal getApoPerIess() {
        return apoPerIess;
    }

    public void setApoPerIess(BigDecimal apoPerIess) {
        this.apoPerIess = apoPerIess;
    }

    public BigDecimal getAporPerIessConOtrosEmpls() {
        return aporPerIessConOtrosEmpls;
    }

    public void setAporPerIessConOtrosEmpls(BigDecimal aporPerIessConOtrosEmpls) {
        this.aporPerIessConOtrosEmpls = aporPerIessConOtrosEmpls;
    }

    public BigDecimal getDeducAliement() {
        return deducAliement;
    }

    public void setDeducAliement(BigDecimal deducAliement) {
        this.deducAliement = deducAliement;
    }

    public BigDecimal getDeducEduca() {
        return deducEduca;
    }

    public void setDeducEduca(BigDecimal deducEduca) {
        this.deducEduca = deducEduca;
    }

    public BigDecimal getDeducSalud() {
        return deducSalud;
    }

    public void setDeducSalud(BigDecimal deducSalud) {
        this.deducSalud = deducSalud;
    }

    public BigDecimal getDeducVestim() {
        return deducVestim;
    }

    public void setDeducVestim(BigDecimal deducVestim) {
        this.deducVestim = deducVestim;
    }

    public BigDecimal getDeducVivienda() {
        return deducVivienda;
    }

    public void setDeducVivienda(BigDecimal deducVivienda) {
        this.deducVivienda = deducVivienda;
    }

    public BigDecimal getDeducArtycult() {
        return deducArtycult;
    }

    public void setDeducArtycult(BigDecimal deducArtycult) {
        this.deducArtycult = deducArtycult;
    }

    public BigDecimal getDeducEducartcult() {
        return deducEducartcult;
    }

    public void setDeducEducartcult(BigDecimal deducEducartcult) {
        this.deducEducartcult = deducEducartcult;
    }

    public BigDecimal getDeduccionTurismo() {
        return deduccionTurismo;
    }

    public void setDeduccionTurismo(BigDecimal deduccionTurismo) {
        this.deduccionTurismo = deduccionTurismo;
    }

    public BigDecimal getBasImp() {
        return basImp;
    }

    public void setBasImp(BigDecimal basImp) {
        this.basImp = basImp;
    }

    public BigDecimal getImpRentCaus() {
        return impRentCaus;
    }

    public void setImpRentCaus(BigDecimal impRentCaus) {
        this.impRentCaus = impRentCaus;
    }

    public BigDecimal getValImpAsuEsteEmpl() {
        return valImpAsuEsteEmpl;
    }

    public void setValImpAsuEsteEmpl(BigDecimal valImpAsuEsteEmpl) {
        this.valImpAsuEsteEmpl = valImpAsuEsteEmpl;
    }

    public BigDecimal getValRet() {
        return valRet;
    }

    public void setValRet(BigDecimal valRet) {
        this.valRet = valRet;
    }

    public BigDecimal getValRetAsuOtrosEmpls() {
        return valRetAsuOtrosEmpls;
    }

    public void setValRetAsuOtrosEmpls(BigDecimal valRetAsuOtrosEmpls) {
        this.valRetAsuOtrosEmpls = valRetAsuOtrosEmpls;
    }
}
